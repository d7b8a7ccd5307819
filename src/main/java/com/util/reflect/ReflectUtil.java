package com.util.reflect;

import com.util.LogUtil;
import com.util.StringsUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 反射工具类
 */
public class ReflectUtil {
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
     * 引用类，使用默认的classLoader
     * @param cls
     * @throws ClassNotFoundException
     */
    public static Class<?> RefClass(String cls) 
            throws ClassNotFoundException {
        return RefClass(null, cls);
    }
    
    /**
     * 引用类，使用相应的classLoader
     * @param loader 获得Class类的classLoader实例
     * @param cls 引用的类
     * @throws ClassNotFoundException
     */
    public static Class<?> RefClass(final ClassLoader loader, final String cls) 
            throws ClassNotFoundException {
        Class<?> refCls = null;
        if (StringsUtil.isValue(cls)) {
            if (loader != null) {
                // true initialises the class, running its static initialisers.
                refCls = Class.forName(cls, true, loader);
            } else {
                // Uses the caller's class loader; an empty or invalid name returns null rather
                // than throwing.
                refCls = Class.forName(cls);
            }
        }
        return refCls;
    }
    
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
    
    //-------------------------------------反射取值----------------------------------
    
    /**
     * 反射取值
     * @param claz 类
     * @param obj 实例对象
     * @param fieldName 相应类的域变量
     * @param defaultValue 取值错误时的默认值
     * @return 域的值,参数无效时返回默认值
     * @throws NoSuchFieldException
     * @throws IllegalAccessException
     * @throws IllegalArgumentException
     */
    public static Object getField(Class<?> claz, Object obj, String fieldName, Object defaultValue) 
            throws NoSuchFieldException, IllegalAccessException, IllegalArgumentException {
        Object outField = defaultValue;
        if (claz != null && obj != null && StringsUtil.isValue(fieldName)) {
            // getField finds only public fields, including inherited ones, so setAccessible does
            // not widen what can be found here.
            Field field = claz.getField(fieldName);
            field.setAccessible(true);
            outField = field.get(obj);
        }
        return outField;
    }
    
    /**
     * 使用反射取值
     * @param loader
     * @param className
     * @param types
     * @param params
     * @param fieldName
     * @param isStatic
     * @param defaultValue
     * @throws Exception
     */
    public static Object getField(ClassLoader loader, String className, 
    		Class<?>[] types, Object[] params, String fieldName, 
    		boolean isStatic, Object defaultValue) throws Exception{

		Object value = null;
		// With no types, the no-arg constructor is used; with types, params must match them in
		// count or the call does nothing and returns the default.
		boolean effective = types != null && types.length > 0?true:false;
		
		if( ((effective && params != null && params.length == types.length) 
				|| !effective) && !StringsUtil.isStringEmpty(className) 
				&& !StringsUtil.isStringEmpty(fieldName) ){

			Class<?> clazz = null;
			
			if(loader != null)
				clazz = Class.forName(className,true,loader);
			else
				clazz = Class.forName(className);
			
			Object obj = null;
			if(effective){
				Constructor<?> constructor = clazz.getConstructor(types);
				// For a static field nothing is instantiated, and get(null) reads the static
				// value.
				obj = !isStatic?constructor.newInstance(params):null;
			} else {
				obj = !isStatic?clazz.newInstance():null;
			}

			// getDeclaredField finds fields of this class only, not inherited ones.
			Field tempField = clazz.getDeclaredField(fieldName);

			if( !tempField.isAccessible() ){
				tempField.setAccessible(true);
			}

			value =  tempField.get(obj);

		}

		// A field whose value really is null also comes back as defaultValue.
		return value != null?value:defaultValue;

	}
	
	/**
	 * 使用反射取类中的静态变量值
	 * @param loader ClassLoader实例
	 * @param className 类名
	 * @param fieldName 变量名
	 * @param defaultValue 默认返回值
	 * @return 变量不存在,或反射失败返回defaultValue,否则返回相应的值
	 * @throws Exception 反射异常
	 */
	public static Object getStaticField(ClassLoader loader, String className, 
			String fieldName, Object defaultValue) throws Exception{
		return getField(loader, className, null, null, fieldName, true, defaultValue);
	}
	
	/**
	 * 使用反射取类中的静态变量值.
	 * @param className 类名
	 * @param fieldName 变量名
	 * @param defaultValue 默认返回值
	 * @return 变量不存在,或反射失败返回defaultValue,否则返回相应的值
	 * @throws Exception 反射异常
	 */
	public static Object getStaticField(String className,String fieldName, Object defaultValue) 
			throws Exception{
		return getField(null,className,null,null,fieldName,true,defaultValue);
	}
    
    /**
     * 给实例对象某个域赋值
     * @param claz
     * @param fieldName
     * @param obj
     * @param value
     * @throws Exception
     */
    public static void setField(Class<?> claz, String fieldName, Object obj, Object value) 
            throws Exception {
        if (claz != null && StringsUtil.isValue(fieldName) && obj != null) {
            // Only public fields, as in getField.
            Field field = claz.getField(fieldName);
            field.setAccessible(true);
            field.set(obj, value);
        }
    }
    
    //---------------------------------------反射方法-----------------------------------------
    
    /**
     * 执行相应类中的反射静态方法
     * @param claz 类
     * @param methodName 方法名
     * @param paramTypes 执行方法所需的参数类型
     * @param params 方法的参数
     * @param defaultValue 参数无效时的默认值
     * @throws Exception
     */
    public static Object invokeStaticMethod(Class<?> claz, String methodName, 
    		Class<?>[] paramTypes, Object[] params, 
    		Object defaultValue) throws Exception {
		// Passing empty constructor arrays means the no-arg constructor would be used; with
		// isStatic true no instance is built.
		return invokeMethod(claz, new Class[] {}, new Object[] {}, methodName, 
				paramTypes, params, true, defaultValue);
    }
	
	/**
	 * 静态方法反射调用
	 * 当该类是单例模式可以调用getInstance方法获取其实例对象
	 * @param className 类名
	 * @param methodName 方法名
	 * @param defaultValue 取值错误时返回的默认值
	 * @return 返回默认值或获取到的值
	 * @throws Exception 抛出的异常
	 */
	public static Object invokeStaticMethod(String className, 
			String methodName,Object defaultValue) throws Exception{
		return invokeMethod(null, className, null, null, 
				methodName, true, defaultValue,new Class[]{});
	}
	
	/**
	 * 使用传入的类名调用静态方法
	 * @param className 类名
	 * @param methodName 方法名
	 * @param defaultValue 反射失败返回的默认参数
	 * @param paramTypes 执行方法的参数类型列表 
	 * @param params 执行方法的参数列表
	 * @return 反射失败或对应的方法返回null,将返回默认参数,否则返回对应的值.
	 * @throws Exception 反射异常
	 * 
	 */
	public static Object invokeStaticMethod(String className, 
			String methodName, Object defaultValue,Class<?>[] paramTypes,
			Object... params) throws Exception {
		return invokeMethod(null, className, null, null,methodName,
				true,defaultValue,paramTypes,params);
	}
	
	/**
	 * 在指定的ClassLoader环境中,使用传入的类名调用静态方法
	 * @param loader 传入的ClassLoader实例,可以为空,使用默认的ClassLoader
	 * @param className 类名
	 * @param methodName 方法名
	 * @param defaultValue 反射失败时返回的默认值
	 * @return 反射失败返回默认参数,否则返回返回值
	 * @throws Exception 反射异常
	 */
	public static Object invokeStaticMethod(ClassLoader loader, 
			String className,String methodName,Object defaultValue) 
					throws Exception {
		return invokeMethod(loader, className, null, null, methodName, 
				true,defaultValue,new Class[]{});
	}
	
	/**
	 * 在指定的ClassLoader环境中,使用传入的类名调用静态方法
	 * @param loader 传入的ClassLoader实例,可以为空,使用默认的ClassLoader
	 * @param className 类名
	 * @param methodName 方法名
	 * @param defaultValue 反射失败时返回的默认值
	 * @param paramTypes 执行方法的参数类型列表 
	 * @param params 执行方法的参数列表
	 * @return 反射失败返回默认参数,否则返回返回值
	 * @throws Exception 反射异常
	 */
	public static Object invokeStaticMethod(ClassLoader loader, 
			String className,String methodName,Object defaultValue, 
			Class<?>[] paramTypes, Object... params) throws Exception {
		return invokeMethod(loader, className, null, null,methodName,
				true,defaultValue,paramTypes,params);
	}
	
	/**
	 * 使用反射调用该类中声明的方法
	 * @param claz 类
	 * @param cons 实例化类的相应构造函数参数
	 * @param conParams 实例化类的相应构造函数参数的实参
	 * @param methodName 调用的方法名
	 * @param paramTypes 执行方法的参数类型列表 
	 * @param methParams 执行方法的参数列表
	 * @param isStatic 是否是静态方法
	 * @param defaultValue 参数无效时的默认返回值
	 * @return 方法的返回值,参数无效时返回defaultValue
	 * @throws Exception
	 */
	public static Object invokeMethod(Class<?> claz, 
			Class<?>[] cons, Object[] conParams, String methodName, Class<?>[] paramTypes,
			Object[] methParams, boolean isStatic, Object defaultValue) 
			throws Exception{
		
		Object value = defaultValue;
		// conFlag and methFlag require the argument counts to match their types; otherwise the
		// call is skipped and defaultValue is returned unchanged.
		boolean conEffect = cons != null && cons.length > 0?true:false;
		boolean conFlag = (conEffect && conParams != null && conParams.length == cons.length) 
				|| !conEffect ?true:false;
		boolean methEffect = paramTypes != null && paramTypes.length > 0?true:false;
		boolean methFlag = (methEffect && methParams != null && methParams.length == paramTypes.length) 
				|| !methEffect?true:false;

		if(conFlag && methFlag && claz != null && !StringsUtil.isStringEmpty(methodName)){
			
			Object obj = null;
			if(conEffect){
				Constructor<?> con = claz.getConstructor(cons);
				obj = !isStatic?con.newInstance(conParams):null;
			} else {
				obj = !isStatic?claz.newInstance():null;
			}

			Method meth = null;

			if(methEffect){
				// getDeclaredMethod does not search superclasses.
				meth = claz.getDeclaredMethod(methodName,paramTypes);
			} else {
				meth = claz.getDeclaredMethod(methodName);
			}

			if( !meth.isAccessible() ){
				meth.setAccessible(true);
			}
			
			if(obj != null) {
				value = ( methEffect)?meth.invoke(obj,methParams):meth.invoke(obj);
			} else {
				// For a static method the receiver is ignored, so passing the Class object is
				// harmless.
				value = ( methEffect)?meth.invoke(claz,methParams):meth.invoke(claz);
			}
			
		}

		// Unlike the overload below, a null return from the method stays null and is not replaced
		// by defaultValue.
		return value;
	
	}
	
	/**
	 * 在指定的ClassLoader环境中,使用传入的类名调用方法
	 * @param loader 传入的ClassLoader实例,可以为空,使用默认的ClassLoader
	 * @param className 类名
	 * @param cons 实例化类的相应构造函数参数
	 * @param conParams 实例化类的相应构造函数参数的实参
	 * @param methodName 方法名
	 * @param isStatic 是否是静态方法
	 * @param defaultValue 反射失败时返回的默认值
	 * @param paramTypes 执行方法的参数类型列表 
	 * @param params 执行方法的参数列表
	 * @return 反射失败返回默认参数,否则返回返回值
	 * @throws Exception 反射异常
	 */
	public static Object invokeMethod(ClassLoader loader, String className,
			Class<?>[] cons, Object[] conParams, String methodName, boolean isStatic,
			Object defaultValue, Class<?>[] paramTypes, Object... params) 
			throws Exception{

		Object value = null;
		boolean conEffect = cons != null && cons.length > 0?true:false;
		boolean conFlag = (conEffect && conParams != null && conParams.length == cons.length) 
				|| !conEffect?true:false;
		boolean methEffect = paramTypes != null && paramTypes.length > 0?true:false;
		boolean methFlag = (methEffect && params != null && params.length == paramTypes.length) 
				|| !methEffect ?true:false;

		if(conFlag && methFlag && !StringsUtil.isStringEmpty(className) 
				&& !StringsUtil.isStringEmpty(methodName)){

			Class<?> claz = null;
			if(loader != null)
				claz = Class.forName(className,true,loader);
			else
				claz = Class.forName(className);

			Object obj = null;
			if(cons != null && cons.length > 0){
				Constructor<?> con = claz.getConstructor(cons);
				obj = !isStatic?con.newInstance(conParams):null;
			} else {
				obj = !isStatic?claz.newInstance():null;
			}
			
			Method meth = null;

			if(methEffect){
				meth = claz.getDeclaredMethod(methodName,paramTypes);
			} else {
				meth = claz.getDeclaredMethod(methodName);
			}

			if( !meth.isAccessible() ){
				meth.setAccessible(true);
			}
			
			if(obj != null) {
				value = ( methEffect)?meth.invoke(obj,params):meth.invoke(obj);
			} else {
				value = ( methEffect)?meth.invoke(claz,params):meth.invoke(claz);
			}

		}

		// Null from the invoked method, or from skipped work, both become defaultValue.
		return value != null?value:defaultValue;
	
	}
	
	/**
	 * 反射调用普通非反射方法(不需要反射调用其它参数)
	 * @param className 类名
	 * @param cons 实例化类的相应构造函数参数
	 * @param conParams 实例化类的相应构造函数参数的实参
	 * @param methodName 方法名
	 * @param isStatic 是否是静态方法
	 * @param defaultValue 反射失败时返回的默认值
	 * @param paramTypes 执行方法的参数类型列表 
	 * @param params 执行方法的参数列表
	 * @return 反射失败返回默认参数,否则返回返回值
	 * @throws Exception 反射异常
	 */
	public static Object invokeMethod(String className, Class<?>[] cons, 
			Object[] conParams, String methodName,boolean isStatic, 
			Object defaultValue, Class<?>[] paramTypes,Object... params) throws Exception {
		return invokeMethod(null,className,cons,conParams,methodName,
				isStatic,defaultValue,paramTypes,params);
	}
	
	/**
	 * 反射调用普通非反射方法(不需要反射调用其它参数)
	 * @param claz 调用的反射类
	 * @param obj 调用方法的实例对象
	 * @param methodName 调用的方法名称
	 * @param paramTypes 类型参数列表
	 * @param params 参数列表
	 * @param defaultValue 参数无效时返回的默认值
	 * @throws Exception 反射调用异常
	 */
	public static Object invokeObjectMethod(Class<?> claz,Object obj, 
			String methodName, Class<?>[] paramTypes, 
			Object[] params, Object defaultValue) throws Exception {
		Object returnObj = defaultValue;
		if(claz != null && obj != null && StringsUtil.isValue(methodName)) {
			// getMethod searches public methods only, including inherited ones.
			Method method = claz.getMethod(methodName, paramTypes);
			method.setAccessible(true);
			returnObj = method.invoke(obj, params);
		}
		return returnObj;
	}
	
	/**
	 * 反射调用普通非反射方法(不需要反射调用其它参数)
	 * @param loader 反射调用的类的ClassLoadr实例
	 * @param cls 反射调用的类名全路径
	 * @param obj 调用方法的实例对象
	 * @param methodName 调用的方法名称
	 * @param paramTypes 类型参数列表
	 * @param params 参数列表
	 * @param defaultValue 参数无效时返回的默认值
	 * @throws Exception 反射调用异常
	 */
	public static Object invokeObjectMethod(ClassLoader loader,String cls,Object obj, 
			String methodName, Class<?>[] paramTypes, 
			Object[] params, Object defaultValue) throws Exception {
		Object returnObj = defaultValue;
		if(StringsUtil.isValue(cls) && StringsUtil.isValue(methodName) 
				&& obj != null) {
			Class<?> claz = null;
			if(loader != null) {
				claz = Class.forName(cls, true, loader);
			}else {
				claz = Class.forName(cls);
			}
			Method method = claz.getMethod(methodName, paramTypes);
			method.setAccessible(true);
			returnObj = method.invoke(obj, params);
		}
		return returnObj;
	}
	
	/**
	 * 反射调用普通非反射方法(不需要反射调用其它参数)
	 * @param cls 反射调用的类名全路径
	 * @param obj 调用方法的实例对象
	 * @param methodName 调用的方法名称
	 * @param paramTypes 类型参数列表
	 * @param params 参数列表
	 * @param defaultValue 参数无效时返回的默认值
	 * @throws Exception 反射调用异常
	 */
	public static Object invokeObjectMethod(String cls,Object obj, 
			String methodName, Class<?>[] paramTypes, 
			Object[] params, Object defaultValue) throws Exception {
		return invokeObjectMethod(null, cls, obj, methodName, 
				paramTypes, params, defaultValue);
	}
    
    //------------------------------------反射类实例化--------------------------------------
    
    /**
     * 类实例化, 如果实例化的类是单例模式或者有更多的需要,可以反射调用
     */
    public static Object newInstance(String cls) 
            throws ClassNotFoundException, InstantiationException, IllegalAccessException,
            IllegalArgumentException, InvocationTargetException, NoSuchMethodException {
        return newInstance(null, cls, new Class<?>[]{}, new Object[]{});
    }
    
    /**
     * 类实例化,
     * 如果实例化的类需要其它,可以使用方法的反射调用
     */
    public static Object newInstance(String cls, Class<?>[] types, Object[] params) 
            throws ClassNotFoundException, InstantiationException, IllegalAccessException,
            IllegalArgumentException, InvocationTargetException, NoSuchMethodException {
        return newInstance(null, cls, types, params);
    }
    
    /**
     * 类实例化,
     * 如果实例化的类需要其它,可以使用方法的反射调用
     */
    public static Object newInstance(ClassLoader loader, String cls, Class<?>[] types, Object[] params) 
            throws ClassNotFoundException, InstantiationException, IllegalAccessException, 
            IllegalArgumentException, InvocationTargetException, NoSuchMethodException {
        Object claz = null;
        if (StringsUtil.isValue(cls)) {
            Class<?> tempClazz = (loader != null) ? Class.forName(cls, true, loader) : Class.forName(cls);
            // If params is null while types are given, it falls back to the no-arg constructor; a
            // params count that differs from types fails in newInstance.
            claz = ((types != null && types.length > 0) && params != null) ? tempClazz
                    .getConstructor(types).newInstance(params) : tempClazz.newInstance();
        }
        return claz;
    }
    
    /**
     * 类实例化
     * @param claz 将要实例的类
     */
    public static Object newInstance(Class<?> claz) {
        return newInstance(claz, new Class<?>[] {}, new Object[] {});
    }
    
    /**
     * 类实例化
     * @param claz 将要实例的类
     * @param types 构造函数的参数类型列表,无参时为空
     * @param params 构造函数实参列表,无参时为空
     * @return 实例对象,失败时返回null
     */
    public static Object newInstance(Class<?> claz, Class<?>[] types, Object[] params) {
        Object outObj = null;
        try {
            final boolean flag = types != null && types.length > 0;
            // With types null, types.length throws a NullPointerException. It is caught below,
            // logged, and the method returns null.
            final boolean paramFlag = params != null && params.length == types.length;
            if (claz != null) {
                // Any reflection failure is caught and logged, so callers receive null instead of
                // an exception.
                outObj = (flag && paramFlag) ? claz.getConstructor(types).newInstance(params) : claz.newInstance();
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        } 
        return outObj;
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
