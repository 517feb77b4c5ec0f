/*
 * Adapts a LayoutNode to the StyleTarget interface. applyStyle parses each raw style value,
 * dispatches on a numeric string key to one node setter, then recalculates the node's layout and
 * raises the changed flag. Readers poll isChanged and clear it with resetChanged, so the flag
 * records whether any accepted style arrived since the last reset. Reported width and height come
 * from the Bounds stored by setSize, while edge positions are read live from the node. applyStyle,
 * applyPendingLayout, setSize and the edge getters all dereference the node, so it must be set
 * before any of them is called.
 */
package com.lormetix.adn.constraints;

import com.lormetix.adn.units.PixelConverter;
import com.lormetix.adn.values.RawValue;
import com.lormetix.adn.geometry.Bounds;
import com.lormetix.adn.layout.AlignContent;
import com.lormetix.adn.layout.AlignItems;
import com.lormetix.adn.layout.AlignSelf;
import com.lormetix.adn.layout.Edge;
import com.lormetix.adn.layout.Gutter;
import com.lormetix.adn.layout.JustifyContent;
import com.lormetix.adn.layout.LayoutNode;
import com.lormetix.adn.layout.Overflow;
import com.lormetix.adn.layout.ParsedValue;
import com.lormetix.adn.layout.Position;
import com.lormetix.adn.layout.Rounding;
import com.lormetix.adn.layout.ValueUnit;
import com.lormetix.adn.layout.Wrap;

/**
 * Each instance wraps one node. The fields are public, so callers can replace node directly as
 * well as through setNode.
 */
public class LayoutStyler implements StyleTarget {

	/**
	 * Set by every accepted applyStyle call and cleared only by resetChanged; setSize does not
	 * touch it.
	 */
	public boolean changed;
	public LayoutNode node;
	/**
	 * Starts as an all-zero Bounds, so getWidth and getHeight return 0 until setSize is first
	 * called. setSize stores the caller's object in place of this one.
	 */
	public Bounds size = new Bounds(0,0,0,0);

	/**
	 * Layout is recalculated here only while the node reports it is dirty. A clean node is
	 * left as it is.
	 */
	public void applyPendingLayout(){
		if(node.isDirty())
			node.calculateLayout();
	}

	@Override
	public boolean applyStyle(String key, RawValue value) {
		// Parsing goes through the value's string form. A null result means the text was not
		// understood, and the method returns false before touching the node or the changed flag.
		ParsedValue cssValue = ParsedValue.parse(value.toString());
		if (cssValue == null)
			return false;
		// Style keys are numeric property ids
		switch (key) {
			// Height and width accept three forms. AUTO calls the auto setter, PERCENT passes the
			// parsed number unchanged, and anything else is treated as a length and converted by
			// PixelConverter. For example, a percent value of 50 reaches setHeightPercent as 50,
			// while a plain 50 goes through toPixels first.
			case "101":
				if (cssValue.unit == ValueUnit.AUTO)
					node.setHeightAuto();
				else if (cssValue.unit == ValueUnit.PERCENT)
					node.setHeightPercent(cssValue.value);
				else
					node.setHeight(PixelConverter.toPixels(cssValue.value));
				break;
			case "102":
				if (cssValue.unit == ValueUnit.AUTO)
					node.setWidthAuto();
				else if (cssValue.unit == ValueUnit.PERCENT)
					node.setWidthPercent(cssValue.value);
				else
					node.setWidth(PixelConverter.toPixels(cssValue.value));
				break;
			// The min and max limits have no AUTO branch, so an AUTO value falls into the else
			// branch and its parsed number is converted as pixels.
			case "103":
				if (cssValue.unit == ValueUnit.PERCENT)
					node.setMinWidthPercent(cssValue.value);
				else
					node.setMinWidth(PixelConverter.toPixels(cssValue.value));
				break;
			case "104":
				if (cssValue.unit == ValueUnit.PERCENT)
					node.setMinHeightPercent(cssValue.value);
				else
					node.setMinHeight(PixelConverter.toPixels(cssValue.value));
				break;
			case "105":
				if (cssValue.unit == ValueUnit.PERCENT)
					node.setMaxWidthPercent(cssValue.value);
				else
					node.setMaxWidth(PixelConverter.toPixels(cssValue.value));
				break;
			case "106":
				if (cssValue.unit == ValueUnit.PERCENT)
					node.setMaxHeightPercent(cssValue.value);
				else
					node.setMaxHeight(PixelConverter.toPixels(cssValue.value));
				break;

			// Margin
			case "107":
				if (cssValue.unit == ValueUnit.AUTO)
					node.setMarginAuto(Edge.LEFT);
				else if (cssValue.unit == ValueUnit.PERCENT)
					node.setMarginPercent(Edge.LEFT, cssValue.value);
				else
					node.setMargin(Edge.LEFT, PixelConverter.toPixels(cssValue.value));
				break;
			case "108":
				if (cssValue.unit == ValueUnit.AUTO)
					node.setMarginAuto(Edge.TOP);
				else if (cssValue.unit == ValueUnit.PERCENT)
					node.setMarginPercent(Edge.TOP, cssValue.value);
				else
					node.setMargin(Edge.TOP, PixelConverter.toPixels(cssValue.value));
				break;
			case "109":
				if (cssValue.unit == ValueUnit.AUTO)
					node.setMarginAuto(Edge.RIGHT);
				else if (cssValue.unit == ValueUnit.PERCENT)
					node.setMarginPercent(Edge.RIGHT, cssValue.value);
				else
					node.setMargin(Edge.RIGHT, PixelConverter.toPixels(cssValue.value));
				break;
			case "110":
				if (cssValue.unit == ValueUnit.AUTO)
					node.setMarginAuto(Edge.BOTTOM);
				else if (cssValue.unit == ValueUnit.PERCENT)
					node.setMarginPercent(Edge.BOTTOM, cssValue.value);
				else
					node.setMargin(Edge.BOTTOM, PixelConverter.toPixels(cssValue.value));
				break;
			case "111":
				if (cssValue.unit == ValueUnit.AUTO)
					node.setMarginAuto(Edge.START);
				else if (cssValue.unit == ValueUnit.PERCENT)
					node.setMarginPercent(Edge.START, cssValue.value);
				else
					node.setMargin(Edge.START, PixelConverter.toPixels(cssValue.value));
				break;
			case "112":
				if (cssValue.unit == ValueUnit.AUTO)
					node.setMarginAuto(Edge.END);
				else if (cssValue.unit == ValueUnit.PERCENT)
					node.setMarginPercent(Edge.END, cssValue.value);
				else
					node.setMargin(Edge.END, PixelConverter.toPixels(cssValue.value));
				break;
			case "113":
				if (cssValue.unit == ValueUnit.AUTO)
					node.setMarginAuto(Edge.HORIZONTAL);
				else if (cssValue.unit == ValueUnit.PERCENT)
					node.setMarginPercent(Edge.HORIZONTAL, cssValue.value);
				else
					node.setMargin(Edge.HORIZONTAL, PixelConverter.toPixels(cssValue.value));
				break;
			case "114":
				if (cssValue.unit == ValueUnit.AUTO)
					node.setMarginAuto(Edge.VERTICAL);
				else if (cssValue.unit == ValueUnit.PERCENT)
					node.setMarginPercent(Edge.VERTICAL, cssValue.value);
				else
					node.setMargin(Edge.VERTICAL, PixelConverter.toPixels(cssValue.value));
				break;
			case "115":
				if (cssValue.unit == ValueUnit.AUTO)
					node.setMarginAuto(Edge.ALL);
				else if (cssValue.unit == ValueUnit.PERCENT)
					node.setMarginPercent(Edge.ALL, cssValue.value);
				else
					node.setMargin(Edge.ALL, PixelConverter.toPixels(cssValue.value));
				break;

			//Padding
			case "116":
				if (cssValue.unit == ValueUnit.PERCENT)
					node.setPaddingPercent(Edge.LEFT, cssValue.value);
				else
					node.setPadding(Edge.LEFT, PixelConverter.toPixels(cssValue.value));
				break;
			case "117":
				if (cssValue.unit == ValueUnit.PERCENT)
					node.setPaddingPercent(Edge.TOP, cssValue.value);
				else
					node.setPadding(Edge.TOP, PixelConverter.toPixels(cssValue.value));
				break;
			case "118":
				if (cssValue.unit == ValueUnit.PERCENT)
					node.setPaddingPercent(Edge.RIGHT, cssValue.value);
				else
					node.setPadding(Edge.RIGHT, PixelConverter.toPixels(cssValue.value));
				break;
			case "119":
				if (cssValue.unit == ValueUnit.PERCENT)
					node.setPaddingPercent(Edge.BOTTOM, cssValue.value);
				else
					node.setPadding(Edge.BOTTOM, PixelConverter.toPixels(cssValue.value));
				break;
			case "120":
				if (cssValue.unit == ValueUnit.PERCENT)
					node.setPaddingPercent(Edge.START, cssValue.value);
				else
					node.setPadding(Edge.START, PixelConverter.toPixels(cssValue.value));
				break;
			case "121":
				if (cssValue.unit == ValueUnit.PERCENT)
					node.setPaddingPercent(Edge.END, cssValue.value);
				else
					node.setPadding(Edge.END, PixelConverter.toPixels(cssValue.value));
				break;
			case "122":
				if (cssValue.unit == ValueUnit.PERCENT)
					node.setPaddingPercent(Edge.HORIZONTAL, cssValue.value);
				else
					node.setPadding(Edge.HORIZONTAL, PixelConverter.toPixels(cssValue.value));
				break;
			case "123":
				if (cssValue.unit == ValueUnit.PERCENT)
					node.setPaddingPercent(Edge.VERTICAL, cssValue.value);
				else
					node.setPadding(Edge.VERTICAL, PixelConverter.toPixels(cssValue.value));
				break;
			case "124":
				if (cssValue.unit == ValueUnit.PERCENT)
					node.setPaddingPercent(Edge.ALL, cssValue.value);
				else
					node.setPadding(Edge.ALL, PixelConverter.toPixels(cssValue.value));
				break;

			case "125":
				// Enum-valued keys round the parsed float to the nearest int with Math.round
				// before calling fromValue, so 1.4 selects the same entry as 1, and 1.6 the same
				// entry as 2.
				node.setRounding(Rounding.fromValue(Math.round(cssValue.value)));
				break;
			case "126":
				node.setRoundingX(Rounding.fromValue(Math.round(cssValue.value)));
				break;
			case "127":
				node.setRoundingY(Rounding.fromValue(Math.round(cssValue.value)));
				break;
			case "128":
				// Flex, grow, shrink and aspect ratio take the parsed number as it is and ignore
				// its unit, whereas flex basis is always run through toPixels.
				node.setFlex(cssValue.value);
				break;
			case "129":
				node.setOverflow(Overflow.fromValue(Math.round(cssValue.value)));
				break;
			case "130":
				node.setPositionType(Position.fromValue(Math.round(cssValue.value)));
				break;
			case "131":
				node.setFlexGrow(cssValue.value);
				break;
			case "132":
				node.setFlexBasis(PixelConverter.toPixels(cssValue.value));
				break;
			case "133":
				node.setWrap(Wrap.fromValue(Math.round(cssValue.value)));
				break;
			case "134":
				node.setFlexShrink(cssValue.value);
				break;
			case "135":
				node.setAspectRatio(cssValue.value);
				break;
			case "136":
				node.setJustifyContent(JustifyContent.fromValue(Math.round(cssValue.value)));
				break;
			case "137":
				node.setAlignItems(AlignItems.fromValue(Math.round(cssValue.value)));
				break;
			case "138":
				node.setAlignContent(AlignContent.fromValue(Math.round(cssValue.value)));
				break;
			case "139":
				node.setAlignSelf(AlignSelf.fromValue(Math.round(cssValue.value)));
				break;

			// Border
			case "140":
				if (cssValue.unit == ValueUnit.PERCENT)
					node.setBorderPercent(Edge.LEFT, cssValue.value);
				else
					node.setBorder(Edge.LEFT, PixelConverter.toPixels(cssValue.value));
				break;
			case "141":
				if (cssValue.unit == ValueUnit.PERCENT)
					node.setBorderPercent(Edge.TOP, cssValue.value);
				else
					node.setBorder(Edge.TOP, PixelConverter.toPixels(cssValue.value));
				break;
			case "142":
				if (cssValue.unit == ValueUnit.PERCENT)
					node.setBorderPercent(Edge.RIGHT, cssValue.value);
				else
					node.setBorder(Edge.RIGHT, PixelConverter.toPixels(cssValue.value));
				break;
			case "143":
				if (cssValue.unit == ValueUnit.PERCENT)
					node.setBorderPercent(Edge.BOTTOM, cssValue.value);
				else
					node.setBorder(Edge.BOTTOM, PixelConverter.toPixels(cssValue.value));
				break;
			case "144":
				if (cssValue.unit == ValueUnit.PERCENT)
					node.setBorderPercent(Edge.START, cssValue.value);
				else
					node.setBorder(Edge.START, PixelConverter.toPixels(cssValue.value));
				break;
			case "145":
				if (cssValue.unit == ValueUnit.PERCENT)
					node.setBorderPercent(Edge.END, cssValue.value);
				else
					node.setBorder(Edge.END, PixelConverter.toPixels(cssValue.value));
				break;
			case "146":
				if (cssValue.unit == ValueUnit.PERCENT)
					node.setBorderPercent(Edge.HORIZONTAL, cssValue.value);
				else
					node.setBorder(Edge.HORIZONTAL, PixelConverter.toPixels(cssValue.value));
				break;
			case "147":
				if (cssValue.unit == ValueUnit.PERCENT)
					node.setBorderPercent(Edge.VERTICAL, cssValue.value);
				else
					node.setBorder(Edge.VERTICAL, PixelConverter.toPixels(cssValue.value));
				break;
			case "148":
				if (cssValue.unit == ValueUnit.PERCENT)
					node.setBorderPercent(Edge.ALL, cssValue.value);
				else
					node.setBorder(Edge.ALL, PixelConverter.toPixels(cssValue.value));
				break;

			// Position
			case "149":
				// Position offsets and gaps ignore the unit entirely, so even a percent value is
				// converted as pixels.
				node.setPosition(Edge.LEFT, PixelConverter.toPixels(cssValue.value));
				break;
			case "150":
				node.setPosition(Edge.TOP, PixelConverter.toPixels(cssValue.value));
				break;
			case "151":
				node.setPosition(Edge.RIGHT, PixelConverter.toPixels(cssValue.value));
				break;
			case "152":
				node.setPosition(Edge.BOTTOM, PixelConverter.toPixels(cssValue.value));
				break;
			case "153":
				node.setPosition(Edge.START, PixelConverter.toPixels(cssValue.value));
				break;
			case "154":
				node.setPosition(Edge.END, PixelConverter.toPixels(cssValue.value));
				break;
			case "155":
				node.setPosition(Edge.HORIZONTAL, PixelConverter.toPixels(cssValue.value));
				break;
			case "156":
				node.setPosition(Edge.VERTICAL, PixelConverter.toPixels(cssValue.value));
				break;
			case "157":
				node.setPosition(Edge.ALL, PixelConverter.toPixels(cssValue.value));
				break;

			// Gap
			case "158":
				node.setGap(Gutter.COLUMN, PixelConverter.toPixels(cssValue.value));
				break;
			case "159":
				node.setGap(Gutter.ROW, PixelConverter.toPixels(cssValue.value));
				break;
			case "160":
				node.setGap(Gutter.ALL, PixelConverter.toPixels(cssValue.value));
				break;

			// An unknown key returns false without setting changed or recalculating, so the caller
			// can tell unhandled properties apart from applied ones.
			default:
				return false;
		}
		// Reached only after a case matched. The flag is raised first, and calculateLayout is then
		// called unconditionally, so each accepted key triggers its own layout call instead of
		// waiting for applyPendingLayout.
		changed = true;
		node.calculateLayout();
		return true;
	}

	@Override
	public int getUndefined() {
		// A fixed -1 that does not depend on the node or any applied style.
		return -1;
	}

	@Override
	public int getAlignmentOffset() {
		// Alignment and baseline offsets are constant 0 and are not read from the node.
		return 0;
	}

	@Override
	public int getBaselineOffset() {
		return 0;
	}

	@Override
	public int getWidth() {
		// Width and height come from the last Bounds passed to setSize, not from the node's
		// computed layout, so they stay unchanged until setSize is called again.
		return size.getWidth();
	}

	@Override
	public int getHeight() {
		return size.getHeight();
	}

	@Override
	public int getLeft() {
		// The edge getters read the node directly and narrow the result with an int cast, which
		// truncates toward zero: 12.9 reports as 12 and -0.5 as 0.
		return (int)node.getEdge(Edge.LEFT);
	}

	@Override
	public int getTop() {
		return (int)node.getEdge(Edge.TOP);
	}

	@Override
	public int getRight() {
		return (int)node.getEdge(Edge.RIGHT);
	}

	@Override
	public int getBottom() {
		return (int)node.getEdge(Edge.BOTTOM);
	}

	@Override
	public int getMinWidth() {
		// The min, max and aspect-ratio getters return constants and do not reflect values applied
		// through applyStyle.
		return 0;
	}

	@Override
	public int getMinHeight() {
		return 0;
	}

	@Override
	public int getMaxHeight() {
		return 0;
	}

	@Override
	public int getMaxWidth() {
		return -1;
	}

	@Override
	public float getAspectRatio() {
		return 0;
	}

	@Override
	public boolean isChanged() {
		return changed;
	}

	@Override
	public void resetChanged() {
		// Only this method clears the flag, so a consumer that reads isChanged should call it once
		// the change has been handled.
		changed = false;
	}

	public LayoutNode getNode() {
		return node;
	}

	public void setNode(LayoutNode node) {
		// Swapping the node leaves size and changed as they were.
		this.node = node;
	}

	@Override
	public boolean setSize(Bounds bounds) {
		// The return value reports whether the node still needs layout, not whether the size
		// changed; storing the bounds does not mark the node dirty here.
		size = bounds;
		return node.isDirty();
	}

}
