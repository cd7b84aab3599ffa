// Stand-in for Glide (com.bumptech.glide): Glide, RequestManager, RequestBuilder, GlideBuilder, Registry. Each load is
// handed to Coil, which fetches, decodes and transforms the image and puts it into the view or target.
package com.bumptech.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import coil.executeBlocking
import coil.imageLoader
import coil.request.Disposable
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Size
import coil.target.ImageViewTarget
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import java.util.WeakHashMap
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

object Glide {
    @JvmStatic
    fun with(context: Context) = RequestManager(context)

    @JvmStatic
    fun with(view: View) = RequestManager(view.context)

    /**
     * The fragment only supplies its context here. Loads are not tied to the fragment's lifecycle,
     * as they are in Glide.
     */
    @JvmStatic
    fun with(fragment: Fragment) = RequestManager(fragment.requireContext())
}

class RequestManager internal constructor(private val context: Context) {
    fun load(model: Any?): RequestBuilder<Drawable> = RequestBuilder<Drawable>(context, false).load(model)

    fun asBitmap(): RequestBuilder<Bitmap> = RequestBuilder(context, true)

    fun clear(target: Target<*>) {
        val request = synchronized(running) { running.remove(target) } ?: return
        request.dispose()
        target.onLoadCleared(null)
    }

    internal companion object {
        val running = WeakHashMap<Target<*>, Disposable>()
    }
}

class RequestBuilder<R> internal constructor(
    private val context: Context,
    private val asBitmap: Boolean,
) : BaseRequestOptions<RequestBuilder<R>>() {
    private var model: Any? = null
    private val listeners = mutableListOf<RequestListener<R>>()

    fun load(model: Any?) = also { this.model = model }

    fun listener(listener: RequestListener<R>?) = also {
        listeners.clear()
        listener?.let(listeners::add)
    }

    fun addListener(listener: RequestListener<R>?) = also { listener?.let(listeners::add) }

    /**
     * The options are ignored and images appear without a transition. Glide would animate them.
     */
    fun transition(options: TransitionOptions<*, *>) = this

    fun into(view: ImageView): Target<R> {
        val target = ViewTarget<R>(view)
        // As Glide does, the listeners see the image first; the view gets it only if none of them handled it (returned true).
        val coilTarget = ListenedImageViewTarget(view)
        val request = request(null).target(coilTarget).listener(
            onError = { _, result -> failed(result, target) },
            onSuccess = { _, result ->
                val source = DataSource.from(result.dataSource)
                val handled = listeners.map { it.onResourceReady(convert(result.drawable), model, target, source, true) }.any { it }
                if (!handled) coilTarget.show(result.drawable)
            },
        )
        context.imageLoader.enqueue(request.build())
        return target
    }

    fun <Y : Target<R>> into(target: Y): Y {
        val running = RequestManager.running
        val request = request(Size.ORIGINAL).target(
            onStart = { target.onLoadStarted(it) },
            onError = { target.onLoadFailed(it) },
            onSuccess = { target.onResourceReady(convert(it), null) },
        ).listener(
            onError = { _, result ->
                synchronized(running) { running.remove(target) }
                failed(result, target)
            },
            onSuccess = { _, _ -> synchronized(running) { running.remove(target) } },
        )
        synchronized(running) { running.remove(target) }?.dispose()
        val disposable = context.imageLoader.enqueue(request.build())
        if (!disposable.isDisposed) synchronized(running) { running[target] = disposable }
        return target
    }

    fun submit(): Future<R> = CompletableFuture.supplyAsync {
        when (val result = context.imageLoader.executeBlocking(request(Size.ORIGINAL).build())) {
            is SuccessResult -> convert(result.drawable)
            is ErrorResult -> throw GlideException(result.throwable.message, result.throwable)
        }
    }

    private fun request(size: Size?): ImageRequest.Builder {
        val builder = ImageRequest.Builder(context).data(model)
        if (size != null) builder.size(size)
        if (asBitmap) builder.allowHardware(false)
        applyTo(builder)
        return builder
    }

    private fun failed(result: ErrorResult, target: Target<R>) {
        val error = GlideException(result.throwable.message, result.throwable)
        listeners.forEach { it.onLoadFailed(error, model, target, true) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun convert(drawable: Drawable): R =
        (if (asBitmap) (drawable as? BitmapDrawable)?.bitmap ?: drawable.toBitmap() else drawable) as R

    /** Coil's ImageView target, except that a success is shown by [into]'s listener (after the request's listeners). */
    private class ListenedImageViewTarget(view: ImageView) : ImageViewTarget(view) {
        override fun onSuccess(result: Drawable) = Unit
        fun show(result: Drawable) = super.onSuccess(result)
    }

    private class ViewTarget<R>(private val view: ImageView) : Target<R> {
        override fun onLoadStarted(placeholder: Drawable?) = view.setImageDrawable(placeholder)
        override fun onLoadFailed(errorDrawable: Drawable?) = view.setImageDrawable(errorDrawable)
        override fun onLoadCleared(placeholder: Drawable?) = view.setImageDrawable(placeholder)
        override fun onResourceReady(resource: R, transition: Transition<in R>?) = when (resource) {
            is Bitmap -> view.setImageBitmap(resource)
            else -> view.setImageDrawable(resource as Drawable)
        }
    }
}

class GlideBuilder {
    /**
     * The options are ignored in this stub. Glide applies them to every request.
     */
    fun setDefaultRequestOptions(options: RequestOptions) = this
}

class Registry {
    /**
     * Nothing is registered, unlike Glide, which would route loads of the model class through the
     * factory's loaders.
     */
    fun <Model, Data> replace(modelClass: Class<Model>, dataClass: Class<Data>, factory: ModelLoaderFactory<Model, Data>) = this

    fun <Model, Data> prepend(modelClass: Class<Model>, dataClass: Class<Data>, factory: ModelLoaderFactory<Model, Data>) = this
}
