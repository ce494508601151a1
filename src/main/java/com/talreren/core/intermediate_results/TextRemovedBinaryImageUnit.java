/*
 * Wraps a native unit holding a single binary image from which text has been removed, with one
 * getter and one setter. Both forward the proxy and its native handle to static helpers on the
 * nested CppProxy, which call the native methods.
 */
package com.talreren.core.intermediate_results;

import com.talreren.core.basic_structures.ImageData;

public class TextRemovedBinaryImageUnit extends IntermediateResultUnit
{
	/**
	 * The class literal sets the proxy subtype that both accessors below cast to.
	 */
	@Override
	public CppProxy getCppProxy(long cppInstance)
	{
		return (CppProxy) CppProxy.getInstance(cppInstance, CppProxy.class);
	}

	private TextRemovedBinaryImageUnit(long cppInstance)
	{
		super(cppInstance);
	}

	public ImageData getImageData()
	{
		return CppProxy.getImageData((CppProxy) cppInstance, cppInstance.mInstance);
	}

	public int setImageData(ImageData imagedata)
	{
		return CppProxy.setImageData((CppProxy) cppInstance, cppInstance.mInstance, imagedata);
	}

	public static class CppProxy extends IntermediateResultUnit.CppProxy
	{
		public static final int DEFAULT_VALUE = 0;

		public CppProxy(long cppInstance)
		{
			super(cppInstance);
		}

		private native ImageData nativeGetImageData(long instance);
		public static ImageData getImageData(CppProxy fetcher, long instance)
		{
			return fetcher.nativeGetImageData(instance);
		}

		private native int nativeSetImageData(long instance, ImageData imagedata);
		public static int setImageData(CppProxy fetcher, long instance, ImageData imagedata)
		{
			return fetcher.nativeSetImageData(instance, imagedata);
		}
	}
}
