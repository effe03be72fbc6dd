/*
 * Holds one axis of a widget's layout as resolvable nodes: a dimension and a start and end anchor.
 * These nodes are linked into a dependency graph through connect and connectWithDimension.
 * Subclasses supply the update, match, resolve and canResolve steps. applyMatchConstraint sizes a
 * match-constraint widget once both opposite targets are resolved, then places its start and end
 * using the axis bias. clampDimension applies the widget's minimum and maximum for the axis.
 */
package app.transport;

import m.StringUtils2;
import n.ConstraintAnchor;
import n.ConstraintWidget;

public abstract class WidgetBehavior implements WidgetSolver {
    /**
     * Chooses how applyMatchConstraint sizes the axis: 0 fills the span, 1 wraps, 2 takes a
     * percent of the parent, and 3 follows the dimension ratio.
     */
    public int matchMode;
    public ConstraintWidget widget;
    public final WidgetDimension dimension;
    public final WidgetAnchor startAnchor;
    public final WidgetAnchor endAnchor;
    public int measuredSize = 0;
    public int weight;
    public WidgetGuide guide;
    public boolean resolved = false;
    /**
     * Match sizing in applyMatchConstraint runs only while this is 3.
     */
    public int resolutionState;

    public WidgetBehavior(ConstraintWidget widget) {
        this.dimension = new WidgetDimension(this);
        this.startAnchor = new WidgetAnchor(this);
        this.endAnchor = new WidgetAnchor(this);
        this.weight = 1;
        this.widget = widget;
    }

    /**
     * Records the edge both ways: from lists to as a target with offset as its margin, and to
     * lists from as a dependent.
     */
    public static void connect(WidgetAnchor from, WidgetAnchor to, int offset) {
        from.targets.add(to);
        from.margin = offset;
        to.dependents.add(from);
    }

    /**
     * Maps the target's anchor type to the anchor on its owner: 1 and 3 give the horizontal start
     * and end, 2 and 4 give the vertical start and end, and 5 gives the vertical baseline. No
     * target or any other type gives null.
     */
    public static WidgetAnchor getTargetAnchor(ConstraintAnchor anchor) {
        ConstraintAnchor target = anchor.target;
        if (target == null) {
            return null;
        }
        ConstraintWidget concreteTarget = target.owner;
        int type = StringUtils2.getAnchorType(target.type);
        if (type == 1) {
            return concreteTarget.horizontal.startAnchor;
        }
        if (type == 2) {
            return concreteTarget.vertical.startAnchor;
        }
        if (type == 3) {
            return concreteTarget.horizontal.endAnchor;
        }
        if (type == 4) {
            return concreteTarget.vertical.endAnchor;
        }
        if (type == 5) {
            return concreteTarget.vertical.baseline;
        }
        return null;
    }

    /**
     * Unlike getTargetAnchor, the orientation argument chooses the axis, and types 1 or 2 give its
     * start while 3 or 4 give its end. Other types give null.
     */
    public static WidgetAnchor getTargetAnchorAt(ConstraintAnchor anchor, int orientation) {
        ConstraintAnchor target = anchor.target;
        if (target == null) {
            return null;
        }
        ConstraintWidget concreteTarget = target.owner;
        WidgetBehavior behavior;
        if (orientation == 0) {
            behavior = concreteTarget.horizontal;
        } else {
            behavior = concreteTarget.vertical;
        }
        int type = StringUtils2.getAnchorType(target.type);
        if (type == 1 || type == 2) {
            return behavior.startAnchor;
        }
        if (type == 3 || type == 4) {
            return behavior.endAnchor;
        }
        return null;
    }

    /**
     * from lists both to and this behavior's dimension as targets, and registers itself as a
     * dependent of to and of to2. It keeps defaultMatch and to2 for later sizing.
     */
    public final void connectWithDimension(WidgetAnchor from, WidgetAnchor to, int defaultMatch, WidgetDimension to2) {
        from.targets.add(to);
        from.targets.add(this.dimension);
        from.matchMode = defaultMatch;
        from.dimension = to2;
        to.dependents.add(from);
        to2.dependents.add(from);
    }

    /**
     * Raises the value to the minimum, then caps it at the maximum only when that maximum is
     * positive, so 0 means no cap. For example, with min 10 and max 50, 5 becomes 10, 80 becomes
     * 50 and 30 stays 30.
     */
    public final int clampDimension(int value, int orientation) {
        int max;
        int min;
        int clamped;
        if (orientation == 0) {
            max = this.widget.maxHorizontal;
            min = this.widget.minHorizontal;
            clamped = Math.max(min, value);
            if (max > 0) {
                clamped = Math.min(max, clamped);
            }
            if (clamped != value) {
                return clamped;
            }
        } else {
            max = this.widget.maxVertical;
            min = this.widget.minVertical;
            clamped = Math.max(min, value);
            if (max > 0) {
                clamped = Math.min(max, clamped);
            }
            if (clamped != value) {
                return clamped;
            }
        }
        return value;
    }

    /**
     * Reports 0 until the dimension is resolved.
     */
    public long getDimensionValue() {
        if (this.dimension.resolved) {
            return this.dimension.value;
        }
        return 0;
    }

    public abstract void updateDependencies();

    public abstract void applyMatches();

    public abstract void resolveDimensions();

    public abstract boolean canResolve();

    /**
     * Both anchors must have targets, because the results of getTargetAnchor are dereferenced
     * without a null check. Nothing happens until both targets are resolved.
     */
    public final void applyMatchConstraint(ConstraintAnchor startAnchor, ConstraintAnchor endAnchor,
                                           int orientation) {
        int span;

        WidgetAnchor self = getTargetAnchor(startAnchor);
        WidgetAnchor vertical = getTargetAnchor(endAnchor);
        if (self.resolved && vertical.resolved) {
            float bias;
            // The available span lies between the targets after margins. For example, targets at 0
            // and 100 with margins of 8 give dimMin 8, dimMax 92 and span 84.
            int dimMin = startAnchor.getMargin() + self.value;
            int dimMax = vertical.value - endAnchor.getMargin();
            span = dimMax - dimMin;
            if (!this.dimension.resolved && this.resolutionState == 3) {
                int resolvedWidth;
                switch (this.matchMode) {
                    case 0:
                        this.dimension.setValue(clampDimension(span, orientation));
                        break;
                    case 1:
                        this.dimension.setValue(Math.min(clampDimension(this.dimension.wrapValue, orientation), span));
                        break;
                    case 2:
                        ConstraintWidget parent = this.widget.parent;
                        if (parent != null) {
                            WidgetDimension parentDim = (orientation == 0 ? parent.horizontal : parent.vertical).dimension;
                            if (parentDim.resolved) {
                                float percent;
                                if (orientation == 0) {
                                    percent = this.widget.horizontalPercent;
                                } else {
                                    percent = this.widget.verticalPercent;
                                }
                                // Rounds half up. For example, a parent of 300 at 0.25 gives 75.5,
                                // which truncates to 75 before clamping.
                                this.dimension.setValue(clampDimension((int) ((parentDim.value * percent) + 0.5f), orientation));
                            }
                        }
                        break;
                    case 3:
                        // Ratio sizing is skipped when both axes are ratio match constraints in
                        // state 3.
                        if (this.widget.horizontal.resolutionState != 3 || this.widget.horizontal.matchMode != 3 || this.widget.vertical.resolutionState != 3 || this.widget.vertical.matchMode != 3) {
                            // Size follows the other axis through the dimension ratio
                            WidgetDimension opposite = (orientation == 0 ? this.widget.vertical : this.widget.horizontal).dimension;
                            if (opposite.resolved) {
                                float ratio = this.widget.dimensionRatio;
                                // Horizontal size is the other axis times the ratio, and vertical
                                // size is the other axis divided by it. For example, a height of
                                // 100 with ratio 1.5 gives a width of 150.
                                resolvedWidth = orientation == 1 ? (int) ((((float) opposite.value) / ratio) + 0.5f) : (int) ((((float) opposite.value) * ratio) + 0.5f);
                                this.dimension.setValue(resolvedWidth);
                            }
                        }
                        break;
                }
            }
            if (this.dimension.resolved) {
                int value = this.dimension.value;
                // A size that fills the span exactly places the anchors directly on its bounds.
                if (value == span) {
                    this.startAnchor.setValue(dimMin);
                    this.endAnchor.setValue(dimMax);
                    return;
                }
                if (orientation == 0) {
                    bias = this.widget.horizontalBias;
                } else {
                    bias = this.widget.verticalBias;
                }
                // When both ends target the same anchor, the widget is centred on that point. For
                // example, a size of 40 at point 100 gives start 80 and end 120.
                if (self == vertical) {
                    dimMin = self.value;
                    dimMax = vertical.value;
                    bias = 0.5f;
                }
                // Leftover space is split by bias. For example, dimMin 8, dimMax 92, size 44 and
                // bias 0.5 give 28.5, truncated to 28, and end 72.
                this.startAnchor.setValue((int) (0.5f + dimMin + (((dimMax - dimMin) - value) * bias)));
                this.endAnchor.setValue(this.startAnchor.value + this.dimension.value);
            }
        }
    }
}
