package com.nordelio.games.common.store.data;

/**
 * Separators of the values kept in tables and map properties.
 */
public class TablePath {

	/** Splits the items of one value, e.g. the star levels "30,60,90". */
	public static final String SEPARATOR_ITEM_0 = ",";
}
