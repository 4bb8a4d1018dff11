/*
 * Six placements: bottom, top and middle on the left, then the same on the right.
 */
package app.survey.ui;

/**
 * Where the indicator sits; the three LEFT values use the left indicator image.
 */
public enum IndicatorPosition {
	BOTTOM_LEFT,
	TOP_LEFT,
	MIDDLE_LEFT,
	BOTTOM_RIGHT,
	TOP_RIGHT,
	MIDDLE_RIGHT
}
