/*
 * Draw scope that forwards every size, unit and drawing call to the one CanvasScope it owns.
 * drawNode swaps the scope's draw target (density, layout direction, canvas, size) and currentNode
 * for the length of one node's draw and then puts the old values back, so nested calls unwind in
 * order. drawContent, called from inside a node's draw, finds the next draw nodes after
 * currentNode in the node chain and draws each through its owner's shared draw scope; when none
 * remain it draws the next coordinator instead.
 */
package unnamed;

public final class NodeDrawScope implements DrawScope2 {
	/**
	 * Created once per instance; drawNode changes its drawTarget in place, so all delegated calls
	 * use whatever node is being drawn.
	 */
	public final CanvasScope canvasScope;
	/**
	 * Set only while drawNode runs; drawContent needs it to know where the chain search starts.
	 */
	public DrawNode currentNode;

	public NodeDrawScope() {
		this.canvasScope = new CanvasScope();
	}

	@Override
	public final float textUnitToPx(long textUnit) {
		return this.canvasScope.textUnitToPx(textUnit);
	}

	@Override
	public final float pxToDp(float px) {
		// Divides by density; at density 2, 10 px gives 5 dp, and dpToPx multiplies the other way.
		return px / this.canvasScope.getDensity();
	}

	@Override
	public final float dpToPx(float dp) {
		return this.canvasScope.getDensity() * dp;
	}

	@Override
	public final Canvas2 getDrawContext() {
		return this.canvasScope.drawContext;
	}

	@Override
	public final void drawRoundRect(long color, long topLeft, long size, long cornerRadius, WorkCanceller workCanceller) {
		this.canvasScope.drawRoundRect(color, topLeft, size, cornerRadius, workCanceller);
	}

	@Override
	public final long getCenter() {
		return this.canvasScope.getCenter();
	}

	@Override
	public final long dpSizeToSize(long dpSize) {
		return this.canvasScope.dpSizeToSize(dpSize);
	}

	@Override
	public final float getDensity() {
		return this.canvasScope.getDensity();
	}

	@Override
	public final void drawPath(DrawPath drawPath, AnimationSpecs animationSpecs, float alpha, WorkCanceller workCanceller) {
		this.canvasScope.drawPath(drawPath, animationSpecs, alpha, workCanceller);
	}

	@Override
	public final long getSize() {
		return this.canvasScope.getSize();
	}

	@Override
	public final void drawArc(long color, float startAngle, float sweepAngle, long topLeft, long size, StrokeStyle strokeStyle) {
		this.canvasScope.drawArc(color, startAngle, sweepAngle, topLeft, size, strokeStyle);
	}

	/**
	 * Draws the node with the coordinator as density, its layout direction and the given size,
	 * then restores the previous draw state.
	 */
	public final void drawNode(DrawCanvas canvas, long size, LayoutCoordinator coordinator, DrawNode node) {
		// Each old value is saved first so that a drawNode call made from inside node.draw puts
		// this scope back as it found it.
		DrawNode previousNode = this.currentNode;
		this.currentNode = node;
		LayoutDir layoutDirection = coordinator.layoutNode.layoutDirection;
		CanvasScope canvasScope = this.canvasScope;
		DrawTarget drawTarget = canvasScope.drawTarget;
		DensityProvider previousDensity = drawTarget.density;
		LayoutDir previousLayoutDirection = drawTarget.layoutDirection;
		DrawCanvas previousCanvas = drawTarget.canvas;
		long previousSize = drawTarget.size;
		drawTarget.density = coordinator;
		drawTarget.layoutDirection = layoutDirection;
		drawTarget.canvas = canvas;
		drawTarget.size = size;
		// The canvas save and restore keep any transform or clip set by the node from reaching
		// later drawing.
		canvas.save();
		node.draw(this);
		canvas.restore();
		// The draw target is read again so the restore writes to whatever target the scope holds
		// after the draw.
		DrawTarget restoredTarget = canvasScope.drawTarget;
		restoredTarget.density = previousDensity;
		restoredTarget.layoutDirection = previousLayoutDirection;
		restoredTarget.canvas = previousCanvas;
		restoredTarget.size = previousSize;
		this.currentNode = previousNode;
	}

	@Override
	public final void drawImageRect(BitmapImage bitmapImage, long j, long j2, long j3, long j4, float f, TintFilter tintFilter, int i) {
		this.canvasScope.drawImageRect(bitmapImage, j, j2, j3, j4, f, tintFilter, i);
	}

	/**
	 * Turns a top-left offset and a size into left, top, right and bottom; topLeft (5, 10) with
	 * size 20 x 30 gives the rect 5, 10, 25, 40.
	 */
	public final void drawBrushRect(AnimationSpecs animationSpecs, long topLeft, long size, float alpha, WorkCanceller workCanceller) {
		CanvasScope canvasScope = this.canvasScope;
		canvasScope.drawTarget.canvas.drawRect(Offsets.getX(topLeft), Offsets.getY(topLeft), SizeHelper.getWidth(size) + Offsets.getX(topLeft), SizeHelper.getHeight(size) + Offsets.getY(topLeft), canvasScope.configurePaint(animationSpecs, workCanceller, alpha, null, 1));
	}

	@Override
	public final float getFontScale() {
		return this.canvasScope.getFontScale();
	}

	@Override
	public final LayoutDir getLayoutDirection() {
		return this.canvasScope.drawTarget.layoutDirection;
	}

	@Override
	public final long dpToSp(float dp) {
		return this.canvasScope.dpToSp(dp);
	}

	@Override
	public final void drawImage(BitmapImage bitmapImage, long topLeft, WorkCanceller workCanceller) {
		this.canvasScope.drawImage(bitmapImage, topLeft, workCanceller);
	}

	public final void drawBrushRoundRect(AnimationSpecs animationSpecs, long topLeft, long size, long cornerRadius, float alpha, WorkCanceller workCanceller) {
		CanvasScope canvasScope = this.canvasScope;
		// Same edges as drawBrushRect, with the corner radius split into its x and y parts.
		canvasScope.drawTarget.canvas.drawRoundRect(Offsets.getX(topLeft), Offsets.getY(topLeft), Offsets.getX(topLeft) + SizeHelper.getWidth(size), Offsets.getY(topLeft) + SizeHelper.getHeight(size), CornerRadii.getX(cornerRadius), CornerRadii.getY(cornerRadius), canvasScope.configurePaint(animationSpecs, workCanceller, alpha, null, 1));
	}

	@Override
	public final float textUnitToDp(long textUnit) {
		return this.canvasScope.textUnitToDp(textUnit);
	}

	@Override
	public final long pxToSp(float px) {
		return this.canvasScope.pxToSp(px);
	}

	@Override
	public final void drawRect(long color, long topLeft, long size, WorkCanceller workCanceller, int blendMode) {
		this.canvasScope.drawRect(color, topLeft, size, workCanceller, blendMode);
	}

	@Override
	public final int roundToPx(float dp) {
		return this.canvasScope.roundToPx(dp);
	}

	public final void drawContent() {
		DrawCanvas canvas = this.canvasScope.drawContext.getCanvas();
		DrawNode drawNode = this.currentNode;
		// Throws NullPointerException when called outside drawNode, since currentNode is then
		// null; the cast then needs the node to be a ChainNode.
		drawNode.getClass();
		ChainNode chainNode = (ChainNode) drawNode;
		ChainNode next = chainNode.owner.child;
		// Look for the next draw node that comes before the next layout node
		search: {
			// The aggregate flags let the scan be skipped when no later node in the chain has bit
			// 4 set.
			if (next != null && (next.aggregateChildKindSet & 4) != 0) {
				for (; next != null; next = next.child) {
					int kindSet = next.kindSet;
					if ((kindSet & 2) != 0) {
						break;
					}
					if ((kindSet & 4) != 0) {
						break search;
					}
				}
			}
			// Reached when the scan finds no candidate, either because the chain ended or because
			// a bit 2 node came first.
			next = null;
		}
		if (next != null) {
			NodeVector stack = null;
			while (next != null) {
				if (next instanceof DrawNode) {
					DrawNode node = (DrawNode) next;
					LayoutCoordinator coordinator = EncoderUtils.requireCoordinator(node, 4);
					// The size passed on is the coordinator's measured size, so the child draws
					// within its own bounds.
					long size = SizeConversions.toSize(coordinator.measuredSize);
					androidx.compose.ui.node.LayoutNode layoutNode = coordinator.layoutNode;
					layoutNode.getClass();
					// drawNode saves and restores its own state, so this nested call leaves the
					// scope unchanged even when the shared scope is this object.
					EncoderUtils.requireOwner(layoutNode).getSharedDrawScope().drawNode(canvas, size, coordinator, node);
				} else if ((next.kindSet & 4) != 0 && next instanceof DelegateNode) {
					// A delegate node is unpacked: its first bit 4 child becomes next, and once a
					// second one is found every candidate is pushed on the stack instead.
					ChainNode delegate = ((DelegateNode) next).node;
					int count = 0;
					for (; delegate != null; delegate = delegate.child) {
						if ((delegate.kindSet & 4) != 0) {
							if (++count == 1) {
								next = delegate;
							} else {
								if (stack == null) {
									stack = new NodeVector(new ChainNode[16]);
								}
								if (next != null) {
									stack.add(next);
									next = null;
								}
								stack.add(delegate);
							}
						}
					}
					if (count == 1) {
						// With exactly one candidate the loop goes on with it directly and never
						// touches the stack.
						continue;
					}
				}
				// Takes the next pending node from the stack; with two candidates A and B, both
				// were pushed and are handed back one at a time here.
				next = EncoderUtils.popNode(stack);
			}
			return;
		}
		LayoutCoordinator coordinator = EncoderUtils.requireCoordinator(drawNode, 4);
		// When this node's owner is the coordinator's tail, the coordinator wrapped inside it is
		// drawn instead of that coordinator itself.
		if (coordinator.getTail() == chainNode.owner) {
			coordinator = coordinator.wrapped;
			coordinator.getClass();
		}
		coordinator.draw(canvas);
	}
}
