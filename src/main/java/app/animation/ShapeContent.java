package app.animation;

import android.graphics.PointF;

import data.ScaleValue;

import editor.EditorFragment;

import layer.DrawLayer;

import model.ContentSource;

import render.Content;

/**
 * Holds the transform properties of a shape. Every field is fixed at construction, and any of them
 * may be null.
 */
public class ShapeContent implements ContentSource {
	public final TransformValue transform;
	public final AnimatableValue<PointF, PointF> position;
	public final ScaleValue scale;
	public final FloatValue rotation;
	public final OpacityValue opacity;
	public final FloatValue skew;
	public final FloatValue skewAngle;
	public final FloatValue startOpacity;
	public final FloatValue endOpacity;
	
		
		/**
		 * Leaves all nine properties null, so readers must check each one before use.
		 */
		public ShapeContent() {
				this(null , null , null , null , null , null , null , null , null);
		}
		
		
		public ShapeContent(TransformValue transform , AnimatableValue<PointF, PointF> position , ScaleValue scale , FloatValue rotation , OpacityValue opacity , FloatValue skew , FloatValue skewAngle , FloatValue startOpacity , FloatValue endOpacity) {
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
	public Content createContent(EditorFragment fragment , DrawLayer layer) {
		return null;
	}
}
