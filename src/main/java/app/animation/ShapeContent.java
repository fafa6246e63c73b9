/*
 * Holds the nine animatable properties of a transform: path, position, scale, rotation, opacity,
 * two skew values and start and end opacity. toContent returns null, so the model yields no
 * drawable content for a layer.
 */
package app.animation;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePathValue;
import com.airbnb.lottie.model.animatable.AnimatableScaleValue;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.layer.BaseLayer;

public class ShapeContent implements ContentModel {
	public final AnimatablePathValue transform;
	public final AnimatableValue<PointF, PointF> position;
	public final AnimatableScaleValue scale;
	public final AnimatableFloatValue rotation;
	public final AnimatableIntegerValue opacity;
	public final AnimatableFloatValue skew;
	public final AnimatableFloatValue skewAngle;
	public final AnimatableFloatValue startOpacity;
	public final AnimatableFloatValue endOpacity;
	
		
		/**
		 * Every property is null here, so readers must null-check each field before use.
		 */
		public ShapeContent() {
				this(null , null , null , null , null , null , null , null , null);
		}
		
		
		/**
		 * Stores the nine values as given, with no checks, in the same order as the fields.
		 */
		public ShapeContent(AnimatablePathValue transform , AnimatableValue<PointF, PointF> position , AnimatableScaleValue scale , AnimatableFloatValue rotation , AnimatableIntegerValue opacity , AnimatableFloatValue skew , AnimatableFloatValue skewAngle , AnimatableFloatValue startOpacity , AnimatableFloatValue endOpacity) {
				this.transform = transform;
				this.position = position;
				this.scale = scale;
				this.rotation = rotation;
				this.opacity = opacity;
				this.skew = skew;
				this.skewAngle = skewAngle;
				this.startOpacity = startOpacity;
				this.endOpacity = endOpacity;
		}
		
	@Override
	public Content toContent(LottieDrawable drawable , LottieComposition composition , BaseLayer layer) {
		return null;
	}
}
