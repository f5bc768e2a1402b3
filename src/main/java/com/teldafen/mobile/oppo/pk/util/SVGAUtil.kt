/*
 * Wraps a Glide request that decodes an SVGA file into an SVGAVideoEntity, using the application
 * context, in an RxJava Single that emits the loaded entity once or fails with an error.
 */
package com.teldafen.mobile.oppo.pk.util

import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.opensource.svgaplayer.SVGAVideoEntity
import com.yy.mobile.config.BasicConfig
import io.reactivex.Single

object SVGAUtil {

    /**
     *  @param  svgaPath svga路径
     *  加载svga文件为Entity
     */
    fun loadSVGADynamicEntity(svgaPath: String): Single<SVGAVideoEntity>{
        // Glide starts only when the Single is subscribed, and the application context ties the
        // load to the app rather than to a screen.
        return Single.create {emitter ->
            Glide.with(BasicConfig.getInstance().appContext)
                .`as`(SVGAVideoEntity::class.java)
                .load(svgaPath)
                .into(object : CustomTarget<SVGAVideoEntity>(){

                    override fun onResourceReady(resource: SVGAVideoEntity, transition: Transition<in SVGAVideoEntity>?) {
                        emitter.onSuccess(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                    // The error drawable is dropped, so subscribers get a plain Throwable carrying
                    // only the text onLoadFailed.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        emitter.onError(Throwable("onLoadFailed"))
                    }
                })
        }
    }

}
