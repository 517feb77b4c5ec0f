/*
 * Style lives in public fields and in setters that mark the node and every ancestor dirty.
 * calculateLayout climbs to the root and sizes it, then layoutChildren recursively measures the
 * flowing children, shares free height by grow or shrink and places them top to bottom, while
 * placeAbsolute handles absolute children apart. round then snaps coordinates per axis on absolute
 * positions. The results end relative to the parent's outer box, and dirty is cleared as nodes are
 * measured and rounded.
 */
package com.lormetix.adn.layout;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * A box of a flex layout, laid out in a column: children take their size from their style (a
 * percent is of the parent's inner size), grow into free space by flex grow, shrink by flex
 * shrink, are spread by justify content and placed across by align items / align self; absolute
 * children are placed by their edges. Lines do not wrap and nothing scrolls: wrap, align content
 * and overflow are kept for the node's reader. Every style change marks the node dirty until the
 * next calculateLayout.
 */
public class LayoutNode {
    /** A value and its unit. */
    public static final class Value {
        public final float value;
        public final ValueUnit unit;

        Value(float value, ValueUnit unit) {
            this.value = value;
            this.unit = unit;
        }

        /**
         * Points come back as given and a percent is taken of base (50% of 300 is 150); a NaN
         * base, AUTO or UNDEFINED give NaN, which callers read as unset.
         */
        float resolve(float base) {
            switch (unit) {
                case POINT:
                    return value;
                case PERCENT:
                    return Float.isNaN(base) ? Float.NaN : base * value / 100f;
                default:
                    return Float.NaN;
            }
        }
    }

    /**
     * Shared instances that the auto setters assign; placeAbsolute tells an auto size apart by its
     * unit, not by identity.
     */
    private static final Value UNDEFINED = new Value(Float.NaN, ValueUnit.UNDEFINED);
    private static final Value AUTO = new Value(Float.NaN, ValueUnit.AUTO);

    /**
     * Add children through addChild, which sets parent and marks dirty; adding to the list
     * directly does neither.
     */
    public final List<LayoutNode> children = new ArrayList<>();
    public LayoutNode parent;

    public Value width = AUTO;
    public Value height = AUTO;
    public Value minWidth = UNDEFINED;
    public Value minHeight = UNDEFINED;
    public Value maxWidth = UNDEFINED;
    public Value maxHeight = UNDEFINED;
    public final Map<Edge, Value> margin = new EnumMap<>(Edge.class);
    public final Map<Edge, Value> padding = new EnumMap<>(Edge.class);
    public final Map<Edge, Value> border = new EnumMap<>(Edge.class);
    public final Map<Edge, Value> position = new EnumMap<>(Edge.class);
    /**
     * Gaps are plain point values, never percentages.
     */
    public final Map<Gutter, Float> gap = new EnumMap<>(Gutter.class);
    /**
     * Both default to 0, so children neither grow nor shrink until these are set.
     */
    public float flexGrow;
    public float flexShrink;
    public Value flexBasis = AUTO;
    /**
     * NaN means no ratio; only a positive ratio is used, as width over height.
     */
    public float aspectRatio = Float.NaN;
    public Position positionType = Position.RELATIVE;
    public JustifyContent justifyContent = JustifyContent.FLEX_START;
    /**
     * STRETCH by default, so a child with auto width fills the inner width minus its side margins.
     */
    public AlignItems alignItems = AlignItems.STRETCH;
    public AlignSelf alignSelf = AlignSelf.AUTO;
    public AlignContent alignContent = AlignContent.FLEX_START;
    public Wrap wrap = Wrap.NO_WRAP;
    public Overflow overflow = Overflow.VISIBLE;
    public Rounding roundingX = Rounding.NONE;
    public Rounding roundingY = Rounding.NONE;

    /**
     * Results of the last calculateLayout; left and top are relative to the parent's outer box,
     * its padding and border included.
     */
    public float layoutLeft;
    public float layoutTop;
    public float layoutWidth;
    public float layoutHeight;
    public boolean dirty = true;

    public void addChild(LayoutNode child) {
        child.parent = this;
        children.add(child);
        markDirty();
    }

    private void markDirty() {
        // Walks up through every ancestor, so the root's flag shows any change below it.
        for (LayoutNode node = this; node != null; node = node.parent) {
            node.dirty = true;
        }
    }

    public boolean isDirty() {
        return dirty;
    }

    /**
     * Every setter goes through here, so the change is applied before the ancestors are marked.
     */
    private void set(Runnable change) {
        change.run();
        markDirty();
    }

    public void setWidth(float v) { set(() -> width = new Value(v, ValueUnit.POINT)); }
    public void setWidthPercent(float v) { set(() -> width = new Value(v, ValueUnit.PERCENT)); }
    public void setWidthAuto() { set(() -> width = AUTO); }
    public void setHeight(float v) { set(() -> height = new Value(v, ValueUnit.POINT)); }
    public void setHeightPercent(float v) { set(() -> height = new Value(v, ValueUnit.PERCENT)); }
    public void setHeightAuto() { set(() -> height = AUTO); }
    public void setMinWidth(float v) { set(() -> minWidth = new Value(v, ValueUnit.POINT)); }
    public void setMinWidthPercent(float v) { set(() -> minWidth = new Value(v, ValueUnit.PERCENT)); }
    public void setMinHeight(float v) { set(() -> minHeight = new Value(v, ValueUnit.POINT)); }
    public void setMinHeightPercent(float v) { set(() -> minHeight = new Value(v, ValueUnit.PERCENT)); }
    public void setMaxWidth(float v) { set(() -> maxWidth = new Value(v, ValueUnit.POINT)); }
    public void setMaxWidthPercent(float v) { set(() -> maxWidth = new Value(v, ValueUnit.PERCENT)); }
    public void setMaxHeight(float v) { set(() -> maxHeight = new Value(v, ValueUnit.POINT)); }
    public void setMaxHeightPercent(float v) { set(() -> maxHeight = new Value(v, ValueUnit.PERCENT)); }
    public void setMargin(Edge edge, float v) { set(() -> margin.put(edge, new Value(v, ValueUnit.POINT))); }
    public void setMarginPercent(Edge edge, float v) { set(() -> margin.put(edge, new Value(v, ValueUnit.PERCENT))); }
    public void setMarginAuto(Edge edge) { set(() -> margin.put(edge, AUTO)); }
    public void setPadding(Edge edge, float v) { set(() -> padding.put(edge, new Value(v, ValueUnit.POINT))); }
    public void setPaddingPercent(Edge edge, float v) { set(() -> padding.put(edge, new Value(v, ValueUnit.PERCENT))); }
    public void setBorder(Edge edge, float v) { set(() -> border.put(edge, new Value(v, ValueUnit.POINT))); }
    public void setBorderPercent(Edge edge, float v) { set(() -> border.put(edge, new Value(v, ValueUnit.PERCENT))); }
    public void setPosition(Edge edge, float v) { set(() -> position.put(edge, new Value(v, ValueUnit.POINT))); }
    public void setGap(Gutter gutter, float v) { set(() -> gap.put(gutter, v)); }
    public void setFlexGrow(float v) { set(() -> flexGrow = v); }
    public void setFlexShrink(float v) { set(() -> flexShrink = v); }
    public void setFlexBasis(float v) { set(() -> flexBasis = new Value(v, ValueUnit.POINT)); }
    public void setAspectRatio(float v) { set(() -> aspectRatio = v); }
    public void setPositionType(Position v) { set(() -> positionType = v); }
    public void setJustifyContent(JustifyContent v) { set(() -> justifyContent = v); }
    public void setAlignItems(AlignItems v) { set(() -> alignItems = v); }
    public void setAlignSelf(AlignSelf v) { set(() -> alignSelf = v); }
    public void setAlignContent(AlignContent v) { set(() -> alignContent = v); }
    public void setWrap(Wrap v) { set(() -> wrap = v); }
    public void setOverflow(Overflow v) { set(() -> overflow = v); }
    public void setRoundingX(Rounding v) { set(() -> roundingX = v); }
    public void setRoundingY(Rounding v) { set(() -> roundingY = v); }

    public void setRounding(Rounding v) {
        set(() -> {
            roundingX = v;
            roundingY = v;
        });
    }

    /** Flex n: grow by n and, when positive, shrink by 1; negative: shrink by -n. */
    public void setFlex(float v) {
        set(() -> {
            // Example: flex 2 gives grow 2 and shrink 1, flex -3 gives grow 0 and shrink 3, and
            // flex 0 gives 0 for both.
            flexGrow = Math.max(v, 0);
            flexShrink = v > 0 ? 1 : Math.max(-v, 0);
        });
    }

    /** The laid-out side: LEFT and TOP the position in the parent, RIGHT and BOTTOM the far sides. */
    public float getEdge(Edge edge) {
        // START and END map to left and right whatever the direction; HORIZONTAL, VERTICAL and ALL
        // throw. Example: left 10 with width 50 gives RIGHT 60.
        switch (edge) {
            case LEFT:
            case START:
                return layoutLeft;
            case TOP:
                return layoutTop;
            case RIGHT:
            case END:
                return layoutLeft + layoutWidth;
            case BOTTOM:
                return layoutTop + layoutHeight;
            default:
                throw new IllegalArgumentException("Not a side: " + edge);
        }
    }

    /** A side's value: its own, else its axis's, else all sides'. */
    static Value edgeValue(Map<Edge, Value> values, Edge side) {
        // Example: with only HORIZONTAL 8 and ALL 4 set, LEFT resolves to 8 and TOP to 4.
        Edge own = side == Edge.LEFT ? Edge.START : side == Edge.RIGHT ? Edge.END : null;
        Edge axis = side == Edge.LEFT || side == Edge.RIGHT ? Edge.HORIZONTAL : Edge.VERTICAL;
        Value v = values.get(side);
        if (v == null && own != null) v = values.get(own);
        if (v == null) v = values.get(axis);
        if (v == null) v = values.get(Edge.ALL);
        return v == null ? UNDEFINED : v;
    }

    private static float edge(Map<Edge, Value> values, Edge side, float base) {
        float v = edgeValue(values, side).resolve(base);
        // An unset or auto edge counts as 0, as does a percent against a NaN base.
        return Float.isNaN(v) ? 0 : v;
    }

    private float gapFor(Gutter gutter) {
        Float v = gap.get(gutter);
        if (v == null) v = gap.get(Gutter.ALL);
        return v == null ? 0 : v;
    }

    /**
     * Max is applied before min, so min wins on a conflict: size 50 with min 80 and max 60 gives
     * 80. Percent bounds are ignored when base is NaN.
     */
    private static float clamp(float size, Value min, Value max, float base) {
        float lo = min.resolve(base);
        float hi = max.resolve(base);
        if (!Float.isNaN(hi)) size = Math.min(size, hi);
        if (!Float.isNaN(lo)) size = Math.max(size, lo);
        return size;
    }

    /** Lays out the whole tree from its root, whose own size is its width and height. */
    public void calculateLayout() {
        LayoutNode root = this;
        // Layout always starts at the root, so calling it on any node lays out the whole tree.
        while (root.parent != null) {
            root = root.parent;
        }
        // The root has no parent size, so a percent or auto falls to 0 unless the aspect ratio
        // gives the height: width 300 with ratio 1.5 gives height 200.
        float w = root.width.resolve(Float.NaN);
        float h = root.height.resolve(Float.NaN);
        if (Float.isNaN(w)) w = 0;
        if (Float.isNaN(h) && !Float.isNaN(root.aspectRatio) && root.aspectRatio > 0) h = w / root.aspectRatio;
        if (Float.isNaN(h)) h = 0;
        // Only point offsets count for the root; a percent resolves against NaN and becomes 0.
        root.layoutLeft = edge(root.position, Edge.LEFT, Float.NaN);
        root.layoutTop = edge(root.position, Edge.TOP, Float.NaN);
        root.layoutWidth = clamp(w, root.minWidth, root.maxWidth, Float.NaN);
        root.layoutHeight = clamp(h, root.minHeight, root.maxHeight, Float.NaN);
        // Rounding runs only after the whole tree is laid out, starting from origin 0,0.
        root.layoutChildren();
        root.round(0, 0);
    }

    private void layoutChildren() {
        // Every padding and border percent, the vertical ones too, resolves against this node's
        // width; width 200 with padding ALL 10 and border ALL 2 gives innerW 176.
        float padLeft = edge(padding, Edge.LEFT, layoutWidth) + edge(border, Edge.LEFT, layoutWidth);
        float padRight = edge(padding, Edge.RIGHT, layoutWidth) + edge(border, Edge.RIGHT, layoutWidth);
        float padTop = edge(padding, Edge.TOP, layoutWidth) + edge(border, Edge.TOP, layoutWidth);
        float padBottom = edge(padding, Edge.BOTTOM, layoutWidth) + edge(border, Edge.BOTTOM, layoutWidth);
        // Clamped at 0, so padding wider than the box never gives a negative inner size.
        float innerW = Math.max(0, layoutWidth - padLeft - padRight);
        float innerH = Math.max(0, layoutHeight - padTop - padBottom);

        List<LayoutNode> flow = new ArrayList<>();
        for (LayoutNode child : children) {
            // Absolute children are laid out at once and add nothing to used space, the flex
            // totals or justify.
            if (child.positionType == Position.ABSOLUTE) {
                child.placeAbsolute(innerW, innerH, padLeft, padTop);
            } else {
                flow.add(child);
            }
        }
        float used = 0;
        float grow = 0;
        float shrink = 0;
        for (LayoutNode child : flow) {
            // Measuring first gives each child its base height; used adds the vertical margins,
            // which resolve against innerW.
            child.measure(innerW, innerH, alignItems);
            used += child.layoutHeight + edge(child.margin, Edge.TOP, innerW) + edge(child.margin, Edge.BOTTOM, innerW);
            grow += child.flexGrow;
            // Shrink is weighted by base height, so taller children give up more.
            shrink += child.flexShrink * child.layoutHeight;
        }
        // Gaps sit only between children: three children with a row gap of 5 add 10.
        float gaps = flow.size() > 1 ? gapFor(Gutter.ROW) * (flow.size() - 1) : 0;
        float free = innerH - used - gaps;
        for (LayoutNode child : flow) {
            // Example: free 60 with grows 1 and 2 adds 20 and 40, and each result is then clamped
            // by its min and max height.
            if (free > 0 && grow > 0) {
                child.layoutHeight = clamp(child.layoutHeight + free * child.flexGrow / grow, child.minHeight, child.maxHeight, innerH);
            } else if (free < 0 && shrink > 0) {
                // Example: free -30 with shrink 1 on heights 100 and 50 weighs 100 and 50 of 150,
                // so they lose 20 and 10, floored at 0.
                child.layoutHeight = Math.max(0, clamp(child.layoutHeight + free * child.flexShrink * child.layoutHeight / shrink, child.minHeight, child.maxHeight, innerH));
            }
        }
        // Clamping can leave space unshared or overshoot, so free is recomputed from the final
        // heights before justify.
        if (grow > 0 || (free < 0 && shrink > 0)) {
            used = 0;
            for (LayoutNode child : flow) {
                used += child.layoutHeight + edge(child.margin, Edge.TOP, innerW) + edge(child.margin, Edge.BOTTOM, innerW);
            }
            free = innerH - used - gaps;
        }
        float lead = 0;
        float between = gapFor(Gutter.ROW);
        int n = flow.size();
        // Justify acts only on positive free space; children that overflow stay packed from the
        // top.
        if (free > 0 && n > 0) {
            switch (justifyContent) {
                case CENTER: lead = free / 2; break;
                case FLEX_END: lead = free; break;
                // A single child under SPACE_BETWEEN stays at the top.
                case SPACE_BETWEEN: between += n > 1 ? free / (n - 1) : 0; break;
                // Example: free 90 and 3 children give SPACE_AROUND a lead of 15 and 30 extra
                // between, and SPACE_EVENLY 22.5 for both.
                case SPACE_AROUND: lead = free / n / 2; between += free / n; break;
                case SPACE_EVENLY: lead = free / (n + 1); between += free / (n + 1); break;
                default: break;
            }
        }
        float y = padTop + lead;
        for (LayoutNode child : flow) {
            y += edge(child.margin, Edge.TOP, innerW);
            float marginLeft = edge(child.margin, Edge.LEFT, innerW);
            float marginRight = edge(child.margin, Edge.RIGHT, innerW);
            float room = innerW - child.layoutWidth - marginLeft - marginRight;
            // Converted by the shared integer code.
            AlignItems align = child.alignSelf == AlignSelf.AUTO ? alignItems : AlignItems.fromValue(child.alignSelf.value);
            float x = padLeft + marginLeft;
            // room is the leftover inner width: CENTER takes half, FLEX_END all of it, and every
            // other mode keeps the child at its left margin.
            if (align == AlignItems.CENTER) x += room / 2;
            else if (align == AlignItems.FLEX_END) x += room;
            // Relative offsets move the box without moving its siblings, since y advances from the
            // unshifted spot; left 5 with right 3 moves it by 2.
            child.layoutLeft = x + edge(child.position, Edge.LEFT, innerW) - edge(child.position, Edge.RIGHT, innerW);
            child.layoutTop = y + edge(child.position, Edge.TOP, innerH) - edge(child.position, Edge.BOTTOM, innerH);
            y += child.layoutHeight + edge(child.margin, Edge.BOTTOM, innerW) + between;
            // Recursing after placement lets each child lay out its own children at its final
            // height.
            child.layoutChildren();
        }
    }

    /** Own size within the parent's inner box, before flexing. */
    private void measure(float innerW, float innerH, AlignItems parentAlign) {
        // A POINT flex basis replaces height; any other basis unit falls back to height.
        float w = width.resolve(innerW);
        float h = flexBasis.unit == ValueUnit.POINT ? flexBasis.value : height.resolve(innerH);
        AlignItems align = alignSelf == AlignSelf.AUTO ? parentAlign : AlignItems.fromValue(alignSelf.value);
        // The ratio fills in whichever size is missing, width first: height 40 with ratio 2 gives
        // width 80.
        if (Float.isNaN(w) && !Float.isNaN(aspectRatio) && aspectRatio > 0 && !Float.isNaN(h)) w = h * aspectRatio;
        if (Float.isNaN(w)) {
            // Auto width stretches to the inner width minus the side margins only under STRETCH;
            // other alignments give 0, since no content is measured.
            w = align == AlignItems.STRETCH ? innerW - edge(margin, Edge.LEFT, innerW) - edge(margin, Edge.RIGHT, innerW) : 0;
        }
        if (Float.isNaN(h) && !Float.isNaN(aspectRatio) && aspectRatio > 0) h = w / aspectRatio;
        if (Float.isNaN(h)) h = 0;
        // Clamped, then floored at 0, so no negative size reaches layout.
        layoutWidth = Math.max(0, clamp(w, minWidth, maxWidth, innerW));
        layoutHeight = Math.max(0, clamp(h, minHeight, maxHeight, innerH));
        dirty = false;
    }

    private void placeAbsolute(float innerW, float innerH, float padLeft, float padTop) {
        // Measured with FLEX_START, so an auto width starts at 0 unless left and right stretch it
        // below.
        measure(innerW, innerH, AlignItems.FLEX_START);
        float left = edgeValue(position, Edge.LEFT).resolve(innerW);
        float right = edgeValue(position, Edge.RIGHT).resolve(innerW);
        float top = edgeValue(position, Edge.TOP).resolve(innerH);
        float bottom = edgeValue(position, Edge.BOTTOM).resolve(innerH);
        // Both opposite offsets with an auto size stretch the box: innerW 300, left 20 and right
        // 30 give width 250.
        if (!Float.isNaN(left) && !Float.isNaN(right) && width.unit == ValueUnit.AUTO) layoutWidth = Math.max(0, innerW - left - right);
        if (!Float.isNaN(top) && !Float.isNaN(bottom) && height.unit == ValueUnit.AUTO) layoutHeight = Math.max(0, innerH - top - bottom);
        // Left wins over right; with only right set the box is placed from the right edge, and
        // with neither it sits at the padding corner.
        layoutLeft = padLeft + (!Float.isNaN(left) ? left : !Float.isNaN(right) ? innerW - right - layoutWidth : 0);
        layoutTop = padTop + (!Float.isNaN(top) ? top : !Float.isNaN(bottom) ? innerH - bottom - layoutHeight : 0);
        layoutChildren();
    }

    /**
     * Math.round rounds halves up: 2.5 gives 3 and -2.5 gives -2.
     */
    private static float round(float v, Rounding mode) {
        switch (mode) {
            case ROUND: return Math.round(v);
            case FLOOR: return (float) Math.floor(v);
            case CEIL: return (float) Math.ceil(v);
            default: return v;
        }
    }

    /** Rounds on absolute positions, so neighbours stay flush. */
    private void round(float parentX, float parentY) {
        // x and y are unrounded absolute coordinates, and a size is the rounded far edge minus the
        // rounded near edge: under ROUND, x 10.4 with width 10.4 gives 10, a far edge of 21 and
        // width 11.
        float x = parentX + layoutLeft;
        float y = parentY + layoutTop;
        float rx = round(x, roundingX);
        float ry = round(y, roundingY);
        layoutWidth = round(x + layoutWidth, roundingX) - rx;
        layoutHeight = round(y + layoutHeight, roundingY) - ry;
        // Subtracting the rounded parent origin makes left relative again.
        layoutLeft = rx - round(parentX, roundingX);
        layoutTop = ry - round(parentY, roundingY);
        dirty = false;
        for (LayoutNode child : children) {
            // Children get the unrounded x and y, so rounding errors never build up down the tree.
            child.round(x, y);
        }
    }
}
