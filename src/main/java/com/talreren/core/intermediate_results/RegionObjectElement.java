/*
 * Base class for elements that live in native memory. Each instance holds a proxy that owns one
 * native handle. The proxy keeps that handle retained while the proxy is reachable and releases it
 * on finalization. Proxies are cached per handle in a weak map, so wrapping the same handle again
 * reuses a live proxy. Each getter routes through a static proxy helper that calls the native
 * method with the proxy's own handle.
 */
package com.talreren.core.intermediate_results;

import com.talreren.core.basic_structures.ImageData;
import com.talreren.core.basic_structures.Quadrilateral;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.WeakHashMap;

public abstract class RegionObjectElement
{
	protected CppProxy cppInstance;

	/**
	 * This constructor calls getCppProxy, so a subclass override runs before the subclass fields
	 * are initialised and must use only its argument. Without an override the proxy is null, and
	 * each getter then throws NullPointerException.
	 */
	public RegionObjectElement(long cppInstance)
	{
		this.cppInstance = getCppProxy(cppInstance);
	}

	private long getInstance()
	{
		return cppInstance.mInstance;
	}

	public CppProxy getCppProxy(long cppInstance)
	{
		return null;
	}

	public ImageData getImageData()
	{
		return CppProxy.getImageData(cppInstance);
	}

	public Quadrilateral getLocation()
	{
		return CppProxy.getLocation(cppInstance);
	}

	public RegionObjectElement getReferencedElement()
	{
		return CppProxy.getReferencedElement(cppInstance);
	}

	public int getType()
	{
		return CppProxy.getType(cppInstance);
	}

	public static class CppProxy
	{
		public final long mInstance;
		/**
		 * Weakly maps each native handle to its proxy so repeated lookups share one live proxy.
		 * All access is guarded by synchronising on the map.
		 */
		protected static final WeakHashMap<Long, WeakReference<CppProxy>> cppProxyMap = new WeakHashMap<>();

		/**
		 * Calls nativeRetain once here, and finalize calls nativeRelease once, so each proxy
		 * balances its own retain.
		 */
		public CppProxy(long cppInstance)
		{
			mInstance = cppInstance;
			nativeRetain(mInstance);
		}

		@Override
		public void finalize() throws Throwable
		{
			super.finalize();
			nativeRelease(this.mInstance);
		}

		// Returns the cached proxy for this native handle, or creates one of the given class
		public static CppProxy getInstance(long cppInstance, Class<? extends CppProxy> clazz)
		{
			synchronized(cppProxyMap)
			{
				WeakReference<CppProxy> ref = cppProxyMap.get(cppInstance);
				CppProxy instance = null;
				if(ref != null)
				{
					instance = ref.get();
					if(instance != null)
						return instance;
				}
		
				// A cached proxy is returned without checking it against clazz. setAccessible lets
				// a non-public (long) constructor be used. If reflection fails, the stack trace is
				// printed and null is both stored and returned.
				try
				{
					Constructor<? extends CppProxy> cons = clazz.getDeclaredConstructor(long.class);
					cons.setAccessible(true);
					instance = cons.newInstance(cppInstance);
				} catch (IllegalAccessException | InstantiationException | InvocationTargetException | NoSuchMethodException e) {
					e.printStackTrace();
				}

				cppProxyMap.put(cppInstance, new WeakReference<>(instance));
				return instance;
			}
		}

		private native void nativeRetain(long instance);

		private native void nativeRelease(long instance);

		private native ImageData nativeGetImageData(long instance);
		public static ImageData getImageData(CppProxy fetcher)
		{
			return fetcher.getImageData();
		}
		private ImageData getImageData()
		{
			return this.nativeGetImageData(this.mInstance);
		}

		private native Quadrilateral nativeGetLocation(long instance);
		public static Quadrilateral getLocation(CppProxy fetcher)
		{
			return fetcher.getLocation();
		}
		private Quadrilateral getLocation()
		{
			return this.nativeGetLocation(this.mInstance);
		}

		private native RegionObjectElement nativeGetReferencedElement(long instance);
		public static RegionObjectElement getReferencedElement(CppProxy fetcher)
		{
			return fetcher.getReferencedElement();
		}
		private RegionObjectElement getReferencedElement()
		{
			return this.nativeGetReferencedElement(this.mInstance);
		}

		private native int nativeGetType(long instance);
		public static int getType(CppProxy fetcher)
		{
			return fetcher.getType();
		}
		private int getType()
		{
			return this.nativeGetType(this.mInstance);
		}
	}
}
