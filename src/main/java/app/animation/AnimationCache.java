/*
 * Keeps one storage object whose kind is fixed by mode: a keyframe list in mode 0, a lazily filled
 * map, an identity set that signals becoming non-empty or empty, or a pool capped at 20.
 * Subclasses supply the factories and hooks. Each operation casts storage to the kind it expects,
 * so callers must only use the methods that match the mode chosen at construction.
 */
package app.animation;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import data.ItemSpec;
import data.KeyframeItem;

import pool.Poolable;

import util.Util;

import app.keyframe.Keyframe;

public abstract class AnimationCache implements AnimatableValue {
	public int mode;
	public final Object storage;
	
	/**
	 * Wraps one value as a one-element keyframe list in mode 0, so isStatic then depends on that
	 * keyframe alone.
	 */
	public AnimationCache(Object value) {
		this(Collections.singletonList(new Keyframe(value)), 0);
	}
	
	// mode 3 keeps a map, mode 4 an identity set, any other mode a bounded queue
	public AnimationCache(int n) {
		this.mode = n;
		int kind = this.mode;
		if (kind != 3) {
			if (kind != 4) {
				char[] table = Util.CHAR_TABLE;
				this.storage = new ArrayDeque(20);
			} else {
				this.storage = Collections.newSetFromMap(new IdentityHashMap());
			}
		} else {
			this.storage = new HashMap();
		}
	}
	
	public AnimationCache(Object storage , int modeValue) {
		this.mode = modeValue;
		this.storage = storage;
	}
	
	public abstract Object createValue(Object key);
	
	public abstract Poolable createPooled();
	
	public abstract KeyframeItem createKeyframeItem(ItemSpec spec);
	
	public abstract Object getValue(KeyframeItem item);
	
	public abstract void setValue(KeyframeItem item);
	
	/**
	 * The lock on the map makes concurrent callers create each key's value once. A key already
	 * present, even one mapped to null, is returned without calling createValue.
	 */
	public Object getOrCreate(Object key) {
		Map map;
		synchronized (map = (Map)storage) {
			if (!map.containsKey(key)) {
				var value = createValue(key);
				map.put(key, value);
				return value;
			} else {
				return map.get(key);
			}
		}
	}
	
	public Poolable acquire() {
		Poolable pooled = (Poolable)((Queue)storage).poll();
		int missing = pooled == null ? 1 : 0;
		if (missing != 0) pooled = createPooled();
		return pooled;
	}
	
	/**
	 * Once 20 objects are queued, further returns are dropped rather than stored.
	 */
	public void release(Poolable pooled) {
		if (((Queue)storage).size() < 20) {
			((Queue)storage).offer(pooled);
		}
		
	}
	
	public abstract void onActivated();
	
	public abstract void onDeactivated();
	
	/**
	 * Size is read before the change, so onActivated fires only when the first item enters an
	 * empty set. onDeactivated fires only when the last item is actually removed, and re-adding a
	 * present item fires nothing.
	 */
	public void setActive(Object item , boolean active) {
		int n = ((Set)storage).size();
		if (active) {
			((Set)storage).add(item);
			if (n == 0) onActivated();
		} else if (((Set)storage).remove(item) && n == 1) {
			onDeactivated();
		}
		
	}
	
	public Map getEmptyMap() {
		return Collections.emptyMap();
	}
	
	@Override
	public List getKeyframes() {
		return (List)storage;
	}
	
	@Override
	public boolean isStatic() {
		// True for an empty list or for a single keyframe that reports itself static; two or more
		// keyframes always give false.
		boolean result = false;
		boolean isEmpty = ((List)storage).isEmpty();
		if (isEmpty || ((List)storage).size() == 1 && ((Keyframe)((List)storage).get(0)).isStatic()) result = true;
		return result;
	}
	
	@Override
	public String toString() {
		String result;
		// Mode 0 prints values=[a, b] for a non-empty list and an empty string otherwise.
		switch (mode) {
			default:
				result = super.toString();
				break;
			case 0:
				StringBuilder sb = new StringBuilder();
				if (!((List)storage).isEmpty()) {
					sb.append("values=");
					sb.append(Arrays.toString(((List)storage).toArray()));
				}
				result = sb.toString();
		}
		
		return result;
	}
}
