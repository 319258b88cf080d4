// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

/** Runs its modifiers in turn; time left over by one goes to the next. */
public class SequenceShapeModifier extends BaseShapeModifier
{
	private final IShapeModifier[] mModifiers;
	private int mIndex;

	public SequenceShapeModifier(IShapeModifier... pModifiers)
	{
		this(null, pModifiers);
	}

	public SequenceShapeModifier(IShapeModifierListener pListener, IShapeModifier... pModifiers)
	{
		super(pListener);
		mModifiers = pModifiers;
	}

	@Override
	public float getDuration()
	{
		float duration = 0;
		for(IShapeModifier modifier : mModifiers)
		{
			duration += modifier.getDuration();
		}
		return duration;
	}

	@Override
	public void reset()
	{
		super.reset();
		mIndex = 0;
		for(IShapeModifier modifier : mModifiers)
		{
			modifier.reset();
		}
	}

	@Override
	float update(float pSecondsElapsed, IShape pItem)
	{
		float secondsLeft = pSecondsElapsed;
		while(mIndex < mModifiers.length)
		{
			secondsLeft = updateChild(mModifiers[mIndex], secondsLeft, pItem);
			if(!mModifiers[mIndex].isFinished())
			{
				return 0;
			}
			mIndex++;
		}
		finish(pItem);
		return secondsLeft;
	}
}
