package com.util.reflect;

import com.util.StringsUtil;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ReflectUtilTwo {
    
    /**
     * A static cache keyed on name, loader and init flag; class objects stay held for the life of
     * the process.
     */
    public static Map<ReflectClass, Class<?>> RefClassMap = null;
    
    /**
     * The map is also held strongly by RefClassMap, so this weak reference is never cleared while
     * that field holds it.
     */
    public static WeakReference<Map<ReflectClass, Class<?>>> wr = null;
    
    static {
        RefClassMap = Collections.synchronizedMap(new HashMap<ReflectClass, Class<?>>());
        wr = new WeakReference<Map<ReflectClass, Class<?>>>(RefClassMap);
    }
    
    //--------------------------------------引用类-------------------------------------
    
    /**
     * 引用类，使用相应的classLoader, 获得的Class缓存在RefClassMap中
     * @param loader 获得Class类的classLoader实例
     * @param init 是否初始化类
     * @param cls 引用的类
     * @throws ClassNotFoundException
     */
    public static Class<?> ReflectClass(
            ClassLoader loader, boolean init, final String cls) 
                    throws ClassNotFoundException {
        Class<?> refCls = null;
        if (StringsUtil.isValue(cls)) {
            ReflectClass refClass = new ReflectClass(cls, loader, init);
            // The map is synchronized, but the check and the put are not one step; concurrent
            // callers may both load the class, and both put the same Class.
            if ((refCls = RefClassMap.get(refClass)) == null) {
                if (loader != null) {
                    refCls = Class.forName(cls, init, loader);
                } else {
                    // With a null loader the init flag is not used: forName with one argument
                    // always initialises the class.
                    refCls = Class.forName(cls);
                }
                RefClassMap.put(refClass, refCls);
            }
        }
        return refCls;
    }
    
    public static class ReflectClass {
        
        public String mClassName;
        
        public ClassLoader mLoader;
        
        public boolean mIsInit = false;
        
        public ReflectClass(String clsName, ClassLoader loader) {
            mClassName = clsName;
            mLoader = loader;
        }
        
        public ReflectClass(String clsName, ClassLoader loader, boolean init) {
            this(clsName, loader);
            mIsInit = init;
        }
        
        @Override
        public boolean equals(Object o) {
            boolean f = false;
            if (o != null) {
                // Casting without a type check makes a comparison with any other type throw
                // ClassCastException.
                ReflectClass refClass = (ReflectClass)o;
                f = mClassName.equals(refClass.mClassName) && mIsInit == refClass.mIsInit;
                // Loaders are compared only when this key's loader is non-null, so a null-loader
                // key equals any loader. The relation is then not symmetric, though the hashCode
                // differs because identityHashCode(null) is 0.
                if (mLoader != null) {
                    f = f && mLoader == refClass.mLoader;
                }
            }
            return f;
        }
        
        // 作为HashMap的键使用,需与equals配合
        @Override
        public int hashCode() {
            int hash = mClassName.hashCode() * 31 + (mIsInit ? 1 : 0);
            // Example: name hash h, init true, null loader gives (h*31+1)*31+0.
            return hash * 31 + System.identityHashCode(mLoader);
        }
    }
}
