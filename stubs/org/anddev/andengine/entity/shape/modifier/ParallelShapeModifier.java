// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

/** Runs its modifiers at once; finished when all are. */
public class ParallelShapeModifier extends BaseShapeModifier
{
	private final IShapeModifier[] mModifiers;

	public ParallelShapeModifier(IShapeModifier... pModifiers)
	{
		this(null, pModifiers);
	}

	public ParallelShapeModifier(IShapeModifierListener pListener, IShapeModifier... pModifiers)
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
			duration = Math.max(duration, modifier.getDuration());
		}
		return duration;
	}

	@Override
	public void reset()
	{
		super.reset();
		for(IShapeModifier modifier : mModifiers)
		{
			modifier.reset();
		}
	}

	@Override
	float update(float pSecondsElapsed, IShape pItem)
	{
		float secondsLeft = pSecondsElapsed;
		boolean allFinished = true;
		for(IShapeModifier modifier : mModifiers)
		{
			if(!modifier.isFinished())
			{
				secondsLeft = Math.min(secondsLeft, updateChild(modifier, pSecondsElapsed, pItem));
				allFinished &= modifier.isFinished();
			}
		}
		if(!allFinished)
		{
			return 0;
		}
		finish(pItem);
		return secondsLeft;
	}
}
