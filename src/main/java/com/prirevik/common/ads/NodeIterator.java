package com.prirevik.common.ads;

import java.util.Iterator;
import java.util.Stack;

/**
 * Iterates over the nodes of a weighted tree in order.
 */
final class NodeIterator implements Iterator {

    /**
     * The tree reference is kept but never read; traversal uses only the stack.
     */
    private WeightedTree tree;
    private final Stack stack;

    public NodeIterator(WeightedTree tree) {
        this.tree = tree;
        stack = new Stack();
        // Starts at the smallest node, so a tree with no root gives an immediately empty
        // iteration.
        pushLeft(tree.root);
    }

    /**
     * Returns true if the iteration has more nodes. (In other words, returns
     * true if next would return an element rather than throwing an exception.)
     * @return true if the iterator has more nodes.
     */
    @Override
    public final boolean hasNext() {
        return !stack.isEmpty();
    }

    /** Push node and all its left descendants onto the stack. */
    private void pushLeft(Node n) {
        while (n != null) {
            stack.push(n);
            n = n.left;
        }
    }

    /** Remove is not supported. */
    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Remove is not suported");
    }

    /** Returns the next node in the tree, in sorted order. */
    @Override
    public final Object next() {
        // Throws EmptyStackException, not NoSuchElementException, once the iteration is exhausted.
        // Nodes are returned with their counts, not repeated per count.
        final Node n = (Node) stack.pop();
        pushLeft(n.right);
        return n;
    }
}
