/*
 * Groups widgets that share a chain position on one orientation, and merges, measures and prints
 * these groups. assignPosition copies every widget into a target group and records that group's
 * position as pending. updatePositions then copies again into each group holding that position and
 * removes this group from the list when it is empty. computeSize runs the parent container and the
 * widgets through a LinearSystem and reads the container's solved extent on the requested axis.
 */
package app.transport;

import com.umeng.analytics.pro.a0_2;

import m.LinearSystem;
import m.StringUtils2;
import n.ChainSolver;
import n.ConstraintWidget;
import n.ConstraintWidgetContainer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class WidgetChain {
    public int orientation;
    public ArrayList<ConstraintWidget> widgets;
    public int pendingPosition;
    public int position;

    /**
     * Filled by computeSize with one type-0 helper per widget, replacing the previous list.
     */
    public ArrayList<ClientHelper> tempWidgets;

    /**
     * The list is changed only by removing this group, and only after the loop, when it holds no
     * widgets.
     */
    public final void updatePositions(ArrayList<WidgetChain> chains) {
        int widgetCount = this.widgets.size();
        if (this.pendingPosition != -1 && widgetCount > 0) {
            for (int i = 0; i < chains.size(); ++i) {
                WidgetChain chain = chains.get(i);
                if (this.pendingPosition == chain.position) {
                    assignPosition(this.orientation, chain);
                }
            }
        }
        if (widgetCount == 0) {
            chains.remove(this);
        }
    }

    /**
     * Returns 0 for an empty group. Otherwise the first widget's parent must be a
     * ConstraintWidgetContainer. Solver failures in minimize are printed and swallowed, so the
     * extent is then read from whatever the system holds.
     */
    public final int computeSize(LinearSystem system, int orientation) {
        ArrayList<ConstraintWidget> nodes = this.widgets;
        int nodeCount = nodes.size();
        if (nodeCount == 0) {
            return 0;
        } else {
            ConstraintWidgetContainer container = (ConstraintWidgetContainer) nodes.get(0).parent;
            system.reset();
            container.addToSolver(system, false);
            for (int idx = 0; idx < nodes.size(); ++idx) {
                ConstraintWidget node = nodes.get(idx);
                node.addToSolver(system, false);
            }
            // Chains are solved only on the requested axis, and only when the container has chains
            // on that axis.
            if (orientation == 0 && container.horizontalChainCount > 0) {
                ChainSolver.solve(container, system, nodes, 0);
            }
            if (orientation == 1 && container.verticalChainCount > 0) {
                ChainSolver.solve(container, system, nodes, 1);
            }
            try {
                system.minimize();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.tempWidgets = new ArrayList<>();
            for (int idx = 0; idx < nodes.size(); ++idx) {
                ConstraintWidget node = nodes.get(idx);
                ClientHelper snap = new ClientHelper(0);
                new WeakReference<>(node);
                LinearSystem.getAnchorValue(node.leftAnchor);
                LinearSystem.getAnchorValue(node.topAnchor);
                LinearSystem.getAnchorValue(node.rightAnchor);
                LinearSystem.getAnchorValue(node.bottomAnchor);
                LinearSystem.getAnchorValue(node.baselineAnchor);
                this.tempWidgets.add(snap);
            }
            int start, end;
            if (orientation == 0) {
                start = LinearSystem.getAnchorValue(container.leftAnchor);
                end = LinearSystem.getAnchorValue(container.rightAnchor);
                // The system is reset after reading, so the caller gets it back empty for reuse.
                // For example, a left of 0 and a right of 320 return 320.
                system.reset();
            } else {
                start = LinearSystem.getAnchorValue(container.topAnchor);
                end = LinearSystem.getAnchorValue(container.bottomAnchor);
                system.reset();
            }
            return end - start;
        }
    }

    /**
     * This group keeps its widgets; contains() stops duplicates in the target. Only the chain
     * position field for the given axis is changed on each widget.
     */
    public final void assignPosition(int orientation, WidgetChain target) {
        int targetPosition = target.position;
        ArrayList<ConstraintWidget> nodes = this.widgets;
        int nodeCount = nodes.size();
        for (int idx = 0; idx < nodeCount; ++idx) {
            ConstraintWidget node = nodes.get(idx);
            ArrayList<ConstraintWidget> targetList = target.widgets;
            if (!targetList.contains(node)) {
                targetList.add(node);
            }
            if (orientation == 0) {
                node.horizontalChainPosition = targetPosition;
            } else {
                node.verticalChainPosition = targetPosition;
            }
        }
        this.pendingPosition = targetPosition;
    }

    /**
     * Prints the orientation label, the position and the widget names in order. An orientation
     * outside 0–2 prints "Unknown".
     */
    @Override
    public final String toString() {
        StringBuilder output = new StringBuilder();
        int orientation = this.orientation;
        String result = a0_2.l(output.append(orientation == 0 ? "Horizontal" : (orientation == 1 ? "Vertical" : (orientation == 2 ? "Both" : "Unknown")))
                .append(" ["), this.position, "] <");
        ArrayList<ConstraintWidget> nodes = this.widgets;
        int nodeCount = nodes.size();
        for (int idx = 0; idx < nodeCount; ++idx) {
            ConstraintWidget node = nodes.get(idx);
            result = StringUtils2.builderOf(result, " ").append(node.widgetName).toString();
        }
        return StringUtils2.concat(result, " >");
    }

    public static int nextChainId;
}
