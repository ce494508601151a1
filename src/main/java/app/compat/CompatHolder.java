/*
 * Adapts one object to many small interfaces: each constructor fixes kind and usually the object
 * in target, and every interface method casts target to the type its role needs without checking
 * kind. The int constructor builds target itself, picking implementations by the running SDK
 * level, while the others take the wrapped object, a view or a buffer. A caller must invoke only
 * the methods that match how the instance was built.
 */
package app.compat;

import android.content.ClipData;
import android.content.ClipDescription;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.TextView;

import androidx.appcompat.app.c_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.talreren.core.basic_structures.CompletionListener;
import com.talreren.mrzscanner.ScanActivity;
import com.talreren.mrzscannerbundle.ui.MRZScannerActivity;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;

import view.ContentPayload;
import view.InsetsBuilderApi29;
import view.InsetsBuilderApi30;
import view.InsetsBuilderLegacy;
import view.InsetsControllerApi30;
import view.InsetsControllerLegacy;
import view.InsetsImpl;
import view.InsetsWrapper;
import view.TorchGestureListener;
import view.ViewHelper;

import accessibility.NodeInfo;
import accessibility.ShowTorchRunnable;
import accessibility.TorchVisibilityRunnable;
import accessibility.ViewCommand;

import dispatch.FailureTask;

import inputcontent.FrameworkInputContent;

import installer.InstallDiagnostics;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Objects;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import layout.LayerCanvasHandler;

import profile.ProfileCallback;

import provider.ValueProvider;

import refs.TargetRef;

import tasks.UiTask;

import text.PreviewScaleListener;

import util.AssetReader;

/* One class serving several roles; kind selects which one and what target holds. */

public class CompatHolder implements ContentPayload,
                                     TorchGestureListener,
                                     ProfileCallback,
                                     CompletionListener,
                                     ObjectConstructor,
                                     ViewCommand,
                                     ValueProvider {

    /**
     * Set by every constructor and read only by construct (21), onFailure (18) and toString (5).
     */
    public int    kind = 0;
    public Object target;

    /**
     * Kind is stored before target is built, so the torch runnable given this in case 9 can
     * already see it. Case 8 takes the API 30 builder on SDK 30 and up, the API 29 one on 29 and
     * the legacy one below; case 9 switches at SDK 26; 16 starts an empty map; any other id, e.g.
     * 3, gets a RectF of all zeros.
     */
    public CompatHolder(int p_id) {
        kind = p_id;
        switch (kind) {
        case 8:
            target = android.os.Build.VERSION.SDK_INT >= 30 ? new InsetsBuilderApi30()
                    : android.os.Build.VERSION.SDK_INT >= 29 ? new InsetsBuilderApi29() : new InsetsBuilderLegacy();
            break;
        case 16:
            target = new HashMap<>();
            break;
        case 9:
            target = android.os.Build.VERSION.SDK_INT >= 26 ? new ShowTorchRunnable(this) : new TorchVisibilityRunnable(this);
            break;
        default:
            target = new RectF();
        }
    }

    @Override
    public final Object construct() {
        switch (kind) {
        case 21:
            try {
                Constructor<?> defaultConstructor = (Constructor<?>) target;
                return defaultConstructor.newInstance();
            } catch (InstantiationException e) {
                throw new RuntimeException(
                        "Failed to invoke " + target + " with no args", e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(
                        "Failed to invoke " + target + " with no args",
                        e.getTargetException());
            } catch (IllegalAccessException impossible) {
                throw new AssertionError(impossible);
            }
        default:
            Type type = (Type) target;
            // A raw EnumSet class is not parameterized, so it is rejected before any element
            // lookup.
            if (!(type instanceof ParameterizedType)) {
                throw new JsonIOException("Invalid EnumSet type: " + type.toString());
            }
            Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
            // A wildcard or type variable argument is not a Class, so noneOf could not be given an
            // enum class.
            if (!(elementType instanceof Class<?>)) {
                throw new JsonIOException("Invalid EnumSet type: " + type.toString());
            }
            return EnumSet.noneOf((Class) elementType);
        }
    }

    /**
     * This and the next two accessibility methods do nothing: no option node is offered and
     * performAction reports every action as unhandled.
     */
    public NodeInfo getPrimaryOption(int p_actionIndex) {
        return null;
    }

    public NodeInfo getSecondaryOption(int p_actionIndex) {
        return null;
    }

    public boolean performAction(int p_action, int p_actionIndex, Bundle p_arguments) {
        return false;
    }

    /**
     * Reads four bytes in the buffer's byte order, big-endian when built by the ByteBuffer
     * constructor, and masks to 32 bits, so bytes FF FF FF FE give 4294967294 rather than -2;
     * position advances by four.
     */
    public final long readUnsignedInt() {
        return ((ByteBuffer) target).getInt() & 0xffffffffL;
    }

    /**
     * A negative count moves the position back; a result past the limit or below zero makes
     * position throw IllegalArgumentException.
     */
    public final void skipBytes(int p_count) {
        // Goes through Buffer so the base class position(int) is the one called.
        ((Buffer) (ByteBuffer) target).position(((ByteBuffer) target).position() + p_count);
    }

    @Override public final void onSuccess() {}

    @Override
    public final void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final void onReceiveResult(int p_resultCode, Object resultData) {
        // The diagnostic callback hears the result first, then the code is stored on the
        // ProfileInstallReceiver held in target.
        InstallDiagnostics.logCallback.onReceiveResult(p_resultCode, resultData);
        ((ProfileInstallReceiver) target).setResultCode(p_resultCode);
    }

    @Override
    public final void onFailure(int p_error, final String p_message) {
        switch (kind) {
        case 18:
            ((ScanActivity) target).runOnUiThread(new UiTask(13, this, p_message));
            break;
        default:
            ((MRZScannerActivity) target).runOnUiThread(new FailureTask(this, p_error, p_message, 5));
        }
    }

    /**
     * On SDK 30 and up the API 30 controller wraps the view, otherwise the legacy one does.
     */
    public CompatHolder(View p_view) {
        kind = 7;
        target = android.os.Build.VERSION.SDK_INT >= 30 ? new InsetsControllerApi30(p_view) : new InsetsControllerLegacy(p_view);
    }

    public CompatHolder(WindowInsetsController p_controller) {
        kind = 7;
        target = new InsetsControllerApi30(p_controller);
    }

    /**
     * Clamping to the range 0 to 1 leaves 0.1 and 0.6 unchanged; d is set to 0, which swipeDismiss
     * reads as slide right in left-to-right layouts and left in right-to-left ones.
     */
    public CompatHolder(SwipeDismissBehavior<?> behavior) {
        kind = 28;
        behavior.f = Math.min(Math.max(0f, 0.1f), 1f);
        behavior.g_3 = Math.min(Math.max(0f, 0.6f), 1f);
        behavior.d = 0;
    }

    public CompatHolder(MaterialButtonToggleGroup p_toggleGroup) {
        this(24, p_toggleGroup);
    }

    public CompatHolder(TargetRef listener) {
        kind = 3;
        target = listener;
    }

    public CompatHolder(ContentInfo p_contentInfo) {
        kind = 5;
        target = p_contentInfo;
    }
    @Override
    public final ClipData getClip2() {
        return ((ContentInfo) target).getClip();
    }
    @Override
    public final int getFlags2() {
        return ((ContentInfo) target).getFlags();
    }
    @Override
    public final int getSource2() {
        return ((ContentInfo) target).getSource();
    }

    /**
     * SDK 25 and up gets the framework-backed object; older levels get the fallback built from the
     * same three values.
     */
    public CompatHolder(Uri p_contentUri, ClipDescription description, Uri p_linksTo) {
        kind = 10;
        target = android.os.Build.VERSION.SDK_INT >= 25 ? new FrameworkInputContent(p_contentUri, description, p_linksTo) :
                                                     new c_2(p_contentUri, description, p_linksTo, 16, 0);
    }

    /**
     * order changes the given buffer itself, so the caller's buffer stays big-endian afterwards
     * too.
     */
    public CompatHolder(ByteBuffer p_buffer) {
        kind = 14;
        target = p_buffer;
        ((ByteBuffer) target).order(ByteOrder.BIG_ENDIAN);
    }
    public CompatHolder(int id, Object p_target) {
        kind = id;
        target = p_target;
    }
    @Override
    public final boolean swipeDismiss(View view) {
        SwipeDismissBehavior<?> behavior = (SwipeDismissBehavior<?>) target;
        if (behavior.s(view)) {
            int flip = 0;
            boolean isRtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            if (behavior.d == 0) {
                if (isRtl) {
                    flip = 1;
                }
            } else if (behavior.d == 1) {
                if (!isRtl) {
                    flip = 1;
                }
            }
            int drag = view.getWidth() * (flip != 0 ? -1 : 1);
            ViewHelper.offsetHorizontally(view, drag);
            view.setAlpha(0f);
            return true;
        }
        return false;
    }
    @Override
    public final ContentInfo getContentInfo() {
        return (ContentInfo) target;
    }

    public CompatHolder(TextView p_textView) {
        kind = 15;
        AssetReader.checkNotNull(p_textView, "textView cannot be null");
        target = new PreviewScaleListener(p_textView);
    }

    @Override
    public final InsetsWrapper onApplyWindowInsets(View p_view, InsetsWrapper p_insets) {
        CoordinatorLayout layout = (CoordinatorLayout) target;
        if (!Objects.equals(layout.a0, p_insets)) {
            layout.a0 = p_insets;
            boolean hasTopInset = p_insets.getTopInset() > 0;
            layout.b0 = hasTopInset;
            layout.setWillNotDraw(!hasTopInset && layout.getBackground() == null);
            InsetsImpl platformInsets = p_insets.impl;
            if (!platformInsets.isConsumed()) {
                for (int i = 0, childCount = layout.getChildCount(); i < childCount; ++i) {
                    View childAt = layout.getChildAt(i);
                    if (childAt.getFitsSystemWindows() && ((LayerCanvasHandler) childAt.getLayoutParams()).behavior != null
                            && platformInsets.isConsumed()) {
                        break;
                    }
                }
            }
            layout.requestLayout();
        }
        return p_insets;
    }

    @Override public final String toString() {
        switch (kind) {
        // Kind 5 shows the wrapped ContentInfo in braces; other kinds fall back to Object's class
        // name and hash.
        case 5: return "ContentInfoCompat{" + (ContentInfo) target + "}";
        default: return super.toString();
        }
    }

}
