// Stands in for the old layer-based AndEngine engine; it does not render.
package org.anddev.andengine.entity.layer.tiled.tmx;

import java.util.ArrayList;

public class TMXProperties<T extends TMXProperty> extends ArrayList<T>
{
	private static final long serialVersionUID = 1L;

	TMXProperties()
	{
	}
}
