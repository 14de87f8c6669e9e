package com.prirevik.common.ads;

import java.io.PrintWriter;

/**
 *A node in the {@link WeightedTree}.
 *
 * @param <T> The type of objects contained in this node.
 * @see WeightedTree
 */
public class Node<T> {
    T value;
    int count;
    Node<T> left;
    int leftSum = 0;
    Node<T> right;
    int rightSum = 0;
    int height = 0;
    
    /**
     * sel must lie in 0 to leftSum+count+rightSum-1. It walks down keeping a position relative to
     * the current subtree; a leaf returns its value for any remaining selector.
     */
    final T select(final int sel) {
        Node<T> n = this;
        int selector = sel;
        while ((n.left != null) || (n.right != null)) {
            if (selector < n.leftSum) { // Selector is on the left.
                n = n.left;
            } else if (selector < (n.leftSum + n.count)) { // Selector is at the current node.
                return n.value;
            } else { // Selector is on the right.
                // Skips the left weight and this node's own count; with leftSum 2 and count 3, a
                // selector of 6 becomes 1 in the right subtree.
                selector -= n.leftSum + n.count;
                n = n.right;
            }
        }
        return n.value;
    }

    /**
     * Prints the contents of this node on a line, and calls dump on all of this
     * node's children, indenting all child lines using the provided prefix and a hyphen.
     *
     * @param prefix The prefix of this node.
     * @param p The PrintWriter in which to write the dump.
     */
    final void dump(String prefix, final PrintWriter p) {
        Node<T> node = this;
        while (true) {
            // Right children are handled by the loop rather than recursion, so long right chains
            // do not grow the stack; they still get the deeper prefix.
            final String newPrefix = prefix + "-";
            p.print(prefix);
            p.print(node.value);
            p.print(" = ");
            p.print(node.count);
            p.print("( " + node.height + " " + node.leftSum + " " + node.rightSum + " )"); // Sizing info
            p.println();

            if (node.left != null) {
                node.left.dump(newPrefix, p);
            }
            node = node.right;
            if (node != null) {
                prefix = newPrefix;
            } else {
                break;
            }
        }
    }

    /** Outputs the a String of this object. */
    @Override
    public final String toString() {
        return "" + this.value;
    }

    /**
     * Unboxing throws if count is null.
     */
    Node(T value, final Integer count) {
        this.value = value;
        this.count = count;
    }

}
