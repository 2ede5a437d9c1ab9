package com.telretix.app;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.IGmsCallbacks;
import com.google.android.gms.common.internal.IGmsServiceBroker;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Google Play services, the host's part: the device has Play services and the Play Store installed, signed by Google,
 * and Play services answers the Dynamic Links lookup that the splash makes: "no link" for an intent that carries
 * none, such as a tapped notification's, as a phone answers it. A link's data comes in its intent (AppDriver.openLink),
 * where the library finds it without waiting for Play services.
 */
class HostPlayServices {

    private static final String PLAY_SERVICES = "com.google.android.gms";

    /** Installs Play services and the Play Store on the device, and binds the Dynamic Links service's address. */
    static void install() {
        // Packages signed with the library's own known certificate, at its required version code,
        // pass the Play services availability check.
        Signature google = new Signature(googleCertificate());
        for (String name : new String[]{PLAY_SERVICES, "com.android.vending"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.versionCode = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            info.signatures = new Signature[]{google};
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        // A bind to the Dynamic Links START action in Play services' package gets the Broker,
        // which hands out the DynamicLinks binder.
        application.setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.firebase.dynamiclinks.service.START").setPackage(PLAY_SERVICES),
                new ComponentName(PLAY_SERVICES, "com.google.firebase.dynamiclinks.service.DynamicLinksService"), new Broker(new DynamicLinks()));
    }

    /** Whether the app's calls to Play services are still on their way through its Play services client thread. */
    static boolean answering() {
        // True while any looper whose thread is named GoogleApiHandler still has queued work.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread().getName().equals("GoogleApiHandler") && !shadowOf(looper).isIdle()) {
                return true;
            }
        }
        return false;
    }

    /** The release certificate of Google's own apps, as the Play services library knows it. */
    private static byte[] googleCertificate() {
        try {
            // Reflectively takes the first entry of a static array in the library and calls its
            // getBytes. Any lookup failure becomes an IllegalStateException, which stops
            // install().
            java.lang.reflect.Field known = Class.forName("com.google.android.gms.common.zzi").getDeclaredField("zzaj");
            known.setAccessible(true);
            java.lang.reflect.Method bytes = Class.forName("com.google.android.gms.common.zzd").getDeclaredMethod("getBytes");
            bytes.setAccessible(true);
            return (byte[]) bytes.invoke(((Object[]) known.get(null))[0]);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Play services' broker: hands a connecting client the service it asked for. */
    private static class Broker extends IGmsServiceBroker.Stub {
        private final IBinder service;

        Broker(IBinder service) {
            this.service = service;
        }

        @Override
        public void getService(IGmsCallbacks callbacks, GetServiceRequest request) throws RemoteException {
            // Status code 0 reports success, with the requested service and no extra bundle.
            callbacks.onPostInitComplete(0, service, null);
        }
    }

    /**
     * The Dynamic Links service: it resolves the address of the intent the app was opened with. No address here is a
     * dynamic link that it knows (resolving one is Firebase's server's part), so it answers "no link" (null).
     */
    private static class DynamicLinks extends Binder {
        private static final String SERVICE = "com.google.firebase.dynamiclinks.internal.IDynamicLinksService";
        private static final String CALLBACKS = "com.google.firebase.dynamiclinks.internal.IDynamicLinksCallbacks";

        DynamicLinks() {
            // A null owner makes queryLocalInterface return null. Clients then go through transact
            // with parcels, as they would with a remote service.
            attachInterface(null, SERVICE);
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only transaction 1, the lookup, is answered. Other codes fall to Binder's default
            // handling.
            if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(SERVICE);
            // The callbacks binder comes right after the interface token.
            IBinder callbacks = data.readStrongBinder();
            Parcel answer = Parcel.obtain();
            answer.writeInterfaceToken(CALLBACKS);
            // AIDL parcels a non-null argument as 1 followed by its fields, and a null one as 0.
            // So this sends a success Status, then null link data, which means "no link".
            answer.writeInt(1);
            Status.RESULT_SUCCESS.writeToParcel(answer, 0);
            answer.writeInt(0);
            // Rewinds so the receiving side reads from the token.
            answer.setDataPosition(0);
            // One-way, so no reply parcel is passed and the call does not wait.
            callbacks.transact(1, answer, null, IBinder.FLAG_ONEWAY);
            answer.recycle();
            reply.writeNoException();
            return true;
        }
    }
}
