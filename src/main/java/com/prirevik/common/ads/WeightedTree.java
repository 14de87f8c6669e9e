package com.prirevik.common.ads;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.Random;

/**
 * A height-balanced search tree for possibly-duplicated data, able to weight items by
 * frequency and randomly select values from the tree. Items may not be
 * duplicated, but their count may.
 */
public final class WeightedTree<T extends Comparable<T>> implements Iterable<Node<T>> {
    
    // Root node of the tree.
    Node<T> root;
    
    /** Randomly select a value from the tree based on the weight of each value. */
    public final T pick(Random r) {
        if(root == null) {
            return null;
        }
        
        // The total weight of the tree, so i falls in 0 to total-1; counts of 3, 1 and 2 give i in
        // 0..5. nextInt throws if the total is zero or has overflowed to a negative value.
        final int i = r.nextInt(root.count + root.leftSum + root.rightSum);

        return root.select(i);
    }
    
    /**
     * Returns the new root of the subtree, which is null once the last node is gone; the caller
     * must store the result. An absent key leaves the counts unchanged.
     */
    private Node<T> removeCount(final Node<T> n, final T t, final int cnt) {
        final int compareTo = t.compareTo(n.value);

        if (compareTo == 0) {
            // We got to the node we are trying find. So just adjust the count
            // of this node.
            n.count -= cnt;
            // A count that drops to zero or below removes the node, so removing more than is held
            // behaves like removing everything.
            if (n.count <= 0) {
                return this.removeNode(n);
            }
        } else if (compareTo > 0) {
            if (n.right != null) {
                n.right = this.removeCount(n.right, t, cnt);

                if (n.right != null) {
                    // Recomputed from the child rather than reduced by cnt, because removing a
                    // node can take away more than cnt.
                    n.rightSum = n.right.leftSum + n.right.rightSum + n.right.count;
                } else {
                    n.rightSum = 0;
                }
            }
            // Rebalance the right side of the tree.
            n.right = this.rebalance(n.right);
        } else {
            if (n.left != null) {
                n.left = this.removeCount(n.left, t, cnt);
                
                if (n.left != null) {
                    n.leftSum = n.left.leftSum + n.left.rightSum + n.left.count;
                } else {
                    n.leftSum = 0;
                }
            }
            
            // Rebalance the left side of the tree.
            n.left = this.rebalance(n.left);
        }

        this.updateHeight(n);

        return n;
    }

    /**
     * Height is one more than the taller child; a leaf has height 0 because an absent child counts
     * as -1.
     */
    private void updateHeight(final Node<T> n) {
        if (n == null) {
            return;
        }

        n.height = 1 + Math.max(heightOf(n.left), heightOf(n.right));
    }

    /**
     * Replaces n with its in-order neighbour taken from the taller side, which keeps the search
     * order and carries over the subtree weight sums.
     */
    private Node<T> removeNode(final Node<T> n) {
        Node<T> newNode = null;
        // Do we have any children at all.
        if ((n.left == null) && (n.right == null)) {
            // No children then we can just return null to
            // cause the parent of this node blow it away.
            return null;
        }
        // Lets find the height of each child
        final int height = heightOf(n.left) - heightOf(n.right);
        // Either branch is safe to enter here: with height > 0 the left child exists, and
        // otherwise the right one does, since at least one child is present.
        if (height > 0) { // The left child is taller
            if (n.left.right == null) { // Lets get the most right node of the left side
                // The left child has no right child, so it takes the place of n.
                newNode = n.left;
                newNode.right = n.right;
                newNode.rightSum = n.rightSum;
            } else {
                // Detach the rightmost node of the left child.
                final Node<T> rightmost = this.detachRightmost(n.left);
                // The sum is reduced before being copied, because the detached node's weight now
                // sits at the top and no longer in the left subtree.
                n.leftSum -= rightmost.count;
                rightmost.left = n.left;
                rightmost.leftSum = n.leftSum;
                rightmost.right = n.right;
                rightmost.rightSum = n.rightSum;
                newNode = rightmost;
            }
        } else { // The right child is at least as tall.
            if (n.right.left == null) {  // Lets get the most left node of the right child
                // The right child has no left child, so it takes the place of n.
                newNode = n.right;
                newNode.left = n.left;
                newNode.leftSum = n.leftSum;
            } else {
                // Detach the leftmost node of the right child.
                final Node<T> leftmost = this.detachLeftmost(n.right);
                n.rightSum -= leftmost.count;
                leftmost.left = n.left;
                leftmost.leftSum = n.leftSum;
                leftmost.right = n.right;
                leftmost.rightSum = n.rightSum;
                newNode = leftmost;
            }
        }
        // The height changed somewhere in the new node tree.
        this.updateHeight(newNode);

        return newNode;
    }

    /**
     * Precondition: n.left is not null. Sums and heights are fixed on the way back up the path to
     * the detached node.
     */
    private Node<T> detachLeftmost(final Node<T> n) {
        Node<T> dettachedNode = null;

        if (n.left.left == null) { // The left child has no left child, so it is the leftmost node.
            dettachedNode = n.left;
            n.left = dettachedNode.right;
            n.leftSum -= dettachedNode.count;

            // The heigt changed at n and below n.
            this.updateHeight(n.left);
            this.updateHeight(n);
        } else {
            // Lets recursively search to the left of the left node, down to it's leftmost node.
            dettachedNode = this.detachLeftmost(n.left);
            n.leftSum -= dettachedNode.count;

            // The child of this node is below, but this node's height might be effected.
            this.updateHeight(n);
        }

        return dettachedNode;
    }

    /**
     * Removes the rightmost node out of the subtree with n as the root.
     *
     * @param n The top of a subtree from which the right result will be removed.
     * @return The rightmost node of a subtree rooted at n (the right hand side)
     */
    private Node<T> detachRightmost(final Node<T> n) {
        Node<T> dettachedNode = null;

        // Precondition: n.right is not null; the caller has already checked that n.right.right
        // exists for the recursion.
        if (n.right.right == null) { // The right child has no right child, so it is the rightmost node.
            dettachedNode = n.right;
            n.right = dettachedNode.left;
            n.rightSum -= dettachedNode.count;

            // The right node has changed, so it's height changed.
            this.updateHeight(n.right);
            // The heigt of n needs to be updated as well.
            this.updateHeight(n);
        } else {
            // Lets recursively search to the right of the right node, down to it's rightmost node.
            dettachedNode = this.detachRightmost(n.right);
            n.rightSum -= dettachedNode.count;

            // The height of this node may have chagned.
            this.updateHeight(n);
        }

        return dettachedNode;
    }

    /**
     * The caller handles a null root; here n is always non-null. Each sum is updated after the
     * recursion so it includes cnt.
     */
    private void insertCount(final Node<T> n, final T key, final int cnt) {
        // Compare the key to the node that we are in, and the order of the 
        // comparison tells which way to go.
        final int difference = WeightedTree.compareNullable(key, n.value);

        if (difference == 0) {
            // They were equal so increase the count to reflect that.
            n.count += cnt;
        } else if (difference > 0) {
            // The key we are inserting was greater, so it should be to the right
            // of this node.
            if (n.right == null) {
                n.right = new Node<T>(key, cnt);
                // Assigned directly because the new leaf is the only thing in that subtree.
                n.rightSum = cnt;
            } else {
                this.insertCount(n.right, key, cnt);
                n.rightSum += cnt;
            }
            // Rebalance the right child since we might
            // have make it's height larger than what is allowed.
            n.right = this.rebalance(n.right);
        } else {
            // The key we are inserting was <than, so it should
            // be to the left
            if (n.left == null) {
                n.left = new Node<T>(key, cnt);
                n.leftSum = cnt;
            } else {
                // Lets recurse down to the left and insert to the left side.
                this.insertCount(n.left, key, cnt);
                n.leftSum += cnt;
            }
            // Rebalance the left side just in case.
            n.left = this.rebalance(n.left);
        }

        // The height of this node may have changed.
        this.updateHeight(n);
    }

    /**
     * Null keys sort before everything else. Note that removeCount calls t.compareTo directly, so
     * removing a null key throws.
     */
    private static int compareNullable(final Comparable a, final Comparable b) {
        if (a == null && b == null) {
            return 0;
        } else if (a == null) {
            return -1;
        } else if (b == null) {
            return 1;
        } else {
            return a.compareTo(b);
        }
    }

    /**
     * Performs a single rotation only and returns the new subtree root; zig-zag cases are not
     * double-rotated.
     */
    private Node<T> rebalance(final Node<T> n) {
        if (n == null) {
            return null;
        }

        // Go find the difference in height of the left children versus the right children.
        final int height = heightOf(n.left) - heightOf(n.right);
        Node<T> newNode = null;

        if (height >= 2) {
            // The height of our left child's children is too large.
            newNode = n.left;

            // So our children's children is too large, so we are
            // going to give some of our children's childrens' children
            // to ourselves.
            // Our children's children in the left direction are really tall.
            n.left = newNode.right;
            // The left child's right subtree becomes n's left side, so its weight moves with it.
            n.leftSum = newNode.rightSum;
            // So lets override our left's right with our self.
            newNode.right = n;

            // Make sure we set the algebraic sums correctly.
            newNode.rightSum = n.leftSum + n.rightSum + n.count;

            // After moving things around the heights and their order has fundamentally changed, so recompute them.
            n.height = 1 + Math.max(heightOf(n.left), heightOf(n.right));
            // n must be recomputed first because n is now newNode's child.
            newNode.height = 1 + Math.max(heightOf(newNode.left), heightOf(newNode.right));
        } else if (height <= -2) { 
            // The heights of the right children are too deep
            // let's do the same thing we did before but mirror it.
            newNode = n.right;

            // Lets give ourself some of their children.
            n.right = newNode.left;
            n.rightSum = newNode.leftSum;

            // And lets give that baby to ourself.
            newNode.left = n;

            // Make sure to propagate the algebraic sum correctly.
            newNode.leftSum = n.rightSum + n.leftSum + n.count;
            // Again the order and height of the nodes has changed, so we need to recompute the heights.
            n.height = 1 + Math.max(heightOf(n.right), heightOf(n.left));
            newNode.height = 1 + Math.max(heightOf(newNode.right), heightOf(newNode.left));
        } else {
            // If the height wasn't in a bizzare place, then we dont have to do anymore work.
            newNode = n;
        }

        return newNode;
    }

    private static int heightOf(final Node<?> n) {
        return n == null ? -1 : n.height;
    }

    @Override
    public final String toString() {
        final StringWriter w = new StringWriter();
        final PrintWriter p = new PrintWriter(w);
        if (this.root != null) {
            this.root.dump("", p);
        }
        return w.toString();
    }

    @Override
    public final Iterator<Node<T>> iterator() {
        return new NodeIterator(this);
    }

    /**
     * Increase the count of <var>key</var>, and add it to the tree if necessary.
     *
     * @param key The key to add.
     * @param cnt The count by which to increase the counter associated with key.
     */
    public final void add(final T key, final int cnt) {
        // A count of zero does nothing; a negative count removes that many.
        if (cnt > 0) {
            // Populate the tree.
            if (this.root != null) {
                // Insert the count
                this.insertCount(this.root, key, cnt);
                this.root = this.rebalance(this.root);
            } else {
                this.root = new Node<T>(key, cnt);
            }
        } else if (cnt < 0) {
            // If there is no root, then there is nothing to do.
            final int negCnt = -cnt;
            if (this.root != null) {
                // removeCount can return null, meaning the tree is now empty.
                this.root = this.removeCount(this.root, key, negCnt);
                if (this.root != null) {
                    this.root = this.rebalance(this.root);
                }
            }
        }
    }
}
