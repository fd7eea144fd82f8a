/*
 * Bottom-sheet dialog that shows the desc argument as HTML and loads its images with Glide. The
 * image getter returns an empty DrawableWrapper at once. When the bitmap arrives, BitmapTarget
 * scales it to the screen width minus twice dp_10, sets the wrapper's drawable and bounds, then
 * re-sets the text so the span is measured again. The binding lives only from onViewCreated to
 * onDestroyView.
 */
package com.allatro.huimaimai.taogou.kt.window

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.graphics.drawable.updateBounds
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.allatro.huimaimai.R
import com.allatro.huimaimai.databinding.DialogTaogouExplainLayoutBinding
import com.allatro.huimaimai.shopping.view.abs.AbsDialogFragment
import com.tencent.mm.opensdk.utils.Log

class TaogouExplainDialog : AbsDialogFragment() {
    private var _binding: DialogTaogouExplainLayoutBinding? = null
    /**
     * Throws if read outside onViewCreated to onDestroyView, which is why the async image callback
     * reads _binding instead.
     */
    private val binding get() = _binding!!

    override fun onStart() {
        super.onStart()
        val win: Window? = dialog?.window
        // A full-width sheet sized to its content and pinned to the bottom.
        win?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = DialogTaogouExplainLayoutBinding.bind(view)
        val dm = resources.displayMetrics
        // Caps the content at 78% of the screen height, e.g. 1560 px on a 2000 px tall display.
        binding.maxlinearlayout.maxHeight = dm.heightPixels * 0.78f
        binding.imageDialogClose.setOnClickListener(clickListener)
        binding.actionDialogClose.setOnClickListener(clickListener)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (arguments == null) return
        val explain = arguments?.getString("desc")
        if (explain != null) {
            Log.d("ExplainDialog","desc=$explain")
            // Paragraph breaks become single line breaks, and every img tag is resolved through
            // ExplainImageGetter with no tag handler.
            binding.taogouExplainText.text= HtmlCompat.fromHtml(explain,HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH,ExplainImageGetter(),null)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding means a Glide result arriving after the view is gone stops at the
        // null check in onResourceReady.
        _binding=null
    }

    private val clickListener= View.OnClickListener{
        dismiss();
    }


    override fun getLayoutRes(): Int = R.layout.dialog_taogou_explain_layout

    override fun getStyle(): Int = R.style.BottomDialogStyle

    override fun issCancelable(): Boolean = true

    inner class DrawableWrapper(res: Resources?, bitmap: Bitmap?) :
        BitmapDrawable(res, bitmap) {
        /**
         * Unset until the image loads, so draw paints nothing for the placeholder.
         */
        lateinit var drawable: Drawable

        override fun draw(canvas: Canvas) {
            if (::drawable.isInitialized) drawable.draw(canvas)
        }

    }

    inner class BitmapTarget(val drawableWrapper: DrawableWrapper) :
        CustomTarget<Bitmap?>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
            val width = resource.width
            val height = resource.height
            val maxwidth =
                resources.displayMetrics.widthPixels - 2 * resources.getDimensionPixelSize(R.dimen.dp_10)
            // The scale factor maps the bitmap to maxwidth, e.g. 1000 px available over a 500 px
            // image gives 2.0, so a 300 px height becomes 600.
            val multi = maxwidth / width.toFloat()
            val maxheight = multi * height
            val matrix = Matrix()
            matrix.postScale(multi, multi)
            var drawable: Drawable? = null
            drawable = BitmapDrawable(
                resources, Bitmap.createBitmap(
                    resource, 0, 0, width,
                    height, matrix, true
                )
            )
            // Each side takes the smaller of the original and scaled size, so an image wider than
            // maxwidth is shrunk to fit.
            drawable.updateBounds(
                right = if (width > maxwidth) maxwidth else width,
                bottom = if (height > maxheight) maxheight.toInt() else height
            )
            // The wrapper gets the same bounds, because the TextView measures the image span by
            // the wrapper returned from getDrawable, not by the inner drawable.
            drawableWrapper.updateBounds(
                right = if (width > maxwidth) maxwidth else width,
                bottom = if (height > maxheight) maxheight.toInt() else height
            )
            drawableWrapper.drawable = drawable
            val explainText = _binding?.taogouExplainText ?: return
            // Reassigning the same text makes the TextView lay its spans out again with the new
            // bounds.
            explainText.text = explainText.text
            explainText.invalidate()
        }

        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    inner class ExplainImageGetter : Html.ImageGetter {
        override fun getDrawable(source: String?): Drawable? {
            // Starts with no bitmap and empty bounds; it is a placeholder that BitmapTarget fills
            // once the load finishes.
            val drawableWrapper = DrawableWrapper(resources, null)
            Glide.with(this@TaogouExplainDialog)
                .asBitmap()
                .load(source)
                .into(BitmapTarget(drawableWrapper))
            return drawableWrapper
        }
    }
}
