// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.engine.options.resolutionpolicy;

import android.view.View;

public interface IResolutionPolicy
{
	void onMeasure(View pView, int pWidthMeasureSpec, int pHeightMeasureSpec);
}
