package com.telretec.triple.startup

import android.content.Context
import cards.injection.FeatureProvider
import o9.a_2
import t10.b_2

class StartUpAppInitializer: a_2<Unit> {

    override fun create(context: Context) {

        initialize(context)
    }

    override fun dependencies(): List<Class<out a_2<*>?>?> {

        // Empty list: this class lists no other initializer, while every other startup initializer
        // here lists it.
        return mutableListOf()
    }

    fun initialize(context: Context) {

        // The features value is read and then dropped, so the call runs only for its effects.
        b_2.a(
            context,
            FeatureProvider::class.java,
        ).features
    }
}
