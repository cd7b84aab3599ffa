package com.telretec.triple.startup

import android.content.Context
import cards.injection.AppInitializerProvider
import androidx.startup.Initializer
import dagger.hilt.android.EntryPointAccessors

class StartUpAppInitializer: Initializer<Unit> {

    override fun create(context: Context) {

        initialize(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>?>?> {

        // Empty list: this class lists no other initializer, while every other startup initializer
        // here lists it.
        return mutableListOf()
    }

    fun initialize(context: Context) {

        // The initializer set is read and then dropped, so the call runs only for its effects.
        EntryPointAccessors.fromApplication(
            context,
            AppInitializerProvider::class.java,
        ).getAppInitializers()
    }
}
