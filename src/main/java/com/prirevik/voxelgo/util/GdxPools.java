/*
 * Lends out reusable LibGDX math objects and collections from one static pool per type. Callers
 * borrow with an obtain method and give the object back with the matching free method. Every
 * obtain and free also notifies PoolTracker. Each free method resets its object: vectors are
 * zeroed, matrices are set to identity, boxes are cleared, and arrays and float maps are emptied.
 */
package com.prirevik.voxelgo.util;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.badlogic.gdx.utils.Pool;

/**
 * Static pools for some common LibGDX type instances.
 */
public class GdxPools {
    /**
     * Each pool is a static field that every caller of this class shares. A pool creates a new
     * object only when it has none free to hand out.
     */
    private static Pool<BoundingBox> boundingBoxPool = new BoundingBoxPool();
    private static Pool<Vector2> vector2Pool = new Vector2Pool();
    private static Pool<Vector3> vector3Pool = new Vector3Pool();
    private static Pool<Quaternion> quaternionPool = new QuaternionPool();
    private static Pool<Circle> circlePool = new CirclePool();
    private static Pool<Matrix4> matrix4Pool = new Matrix4Pool();
    private static Pool<Array<?>> arrayPool = new ArrayPool();
    private static Pool<ObjectFloatMap<?>> floatMapPool = new ObjectFloatMapPool();

    static {
        // These pools are constructed but never kept
        new ExternalObjectPool();
        new RectanglePool();
        new FloatArrayPool();
        new IntArrayPool();
        new ObjectMapPool();
    }
    
    
    // Vector2
    
    public static Vector2 obtainVector2() {
        Vector2 v = vector2Pool.obtain();
        PoolTracker.onObtain();
        return v;
    }
    
    /**
     * Pass only an object that came from obtainVector2. After freeing it, stop using it, because a
     * later obtain can hand the same instance out again.
     */
    public static void freeVector2(Vector2 vec) {
        vector2Pool.free(vec);
        PoolTracker.onFree();
        vec.setZero();
    }
    
    
    // Vector3
    
    public static Vector3 obtainVector3() {
        Vector3 v = vector3Pool.obtain();
        PoolTracker.onObtain();
        return v;
    }
    
    public static void freeVector3(Vector3 vec) {
        vector3Pool.free(vec);
        PoolTracker.onFree();
        vec.setZero();
    }
    
    
    // Quaternion
    
    public static Quaternion obtainQuaternion() {
        Quaternion q = quaternionPool.obtain();
        PoolTracker.onObtain();
        return q;
    }
    
    public static void freeQuaternion(Quaternion q) {
        quaternionPool.free(q);
        PoolTracker.onFree();
        // All four components become zero, which is not the identity rotation.
        q.set(0, 0, 0, 0);
    }
    
    
    // Bounding boxes
    
    public static BoundingBox obtainBoundingBox() {
        BoundingBox bb = boundingBoxPool.obtain();
        PoolTracker.onObtain();
        return bb;
    }
    
    public static void freeBoundingBox(BoundingBox bb) {
        boundingBoxPool.free(bb);
        PoolTracker.onFree();
        bb.clr();
    }
    
    // Circles
    
    public static Circle obtainCircle() {
        Circle c = circlePool.obtain();
        PoolTracker.onObtain();
        return c;
    }
    
    // Matrix4
    
    public static Matrix4 obtainMatrix4() {
        Matrix4 m = matrix4Pool.obtain();
        PoolTracker.onObtain();
        return m;
    }
    
    // Array pool
    
    @SuppressWarnings("unchecked")
    public static <E> Array<E> obtainArray() {
        Array<?> a = arrayPool.obtain();
        assert(a != null);
        PoolTracker.onObtain();
        // The cast is unchecked because one pool serves every element type. Arrays return to this
        // pool only through freeArray, which empties them, so an obtained array holds no elements
        // of another type.
        return (Array<E>) a;
    }

    // ObjectFloatMap pool
    
    @SuppressWarnings("unchecked")
    public static <K> ObjectFloatMap<K> obtainFloatMap() {
        ObjectFloatMap<?> a = floatMapPool.obtain();
        PoolTracker.onObtain();
        return (ObjectFloatMap<K>) a;
    }
    
    // Resets
    
    public static void freeMatrix4(Matrix4 m) {
        matrix4Pool.free(m);
        PoolTracker.onFree();
        // A freed matrix is left as the identity matrix, not as all zeros.
        m.idt();
    }
    
    public static void freeArray(Array<?> a) {
        // Clearing first drops the array's element references, so a pooled array keeps no objects
        // reachable and the next obtainArray call gets it empty.
        a.clear();
        PoolTracker.onFree();
        arrayPool.free(a);
    }
    
    public static void freeFloatMap(ObjectFloatMap<?> map) {
        // The map is emptied before pooling, so the next obtainFloatMap caller sees no old keys.
        map.clear();
        PoolTracker.onFree();
        floatMapPool.free(map);
    }
}
