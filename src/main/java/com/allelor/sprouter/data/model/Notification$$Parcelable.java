/*
 * Writes a Notification into a Parcel and rebuilds it. The wrapper holds one instance, and
 * writeToParcel and CREATOR open a fresh identity map and defer to the static write and read.
 * These handle the identity, id and type, then the user record, then follower_id and createdAt.
 * Both sides must keep that order, since the user's data sits between the strings in the same
 * stream.
 */
package com.allelor.sprouter.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Notification (the list is kept through ParcelerBundler). The user goes
 * through User$$Parcelable with the same identity map.
 */
public class Notification$$Parcelable
    implements Parcelable, ParcelWrapper<com.allelor.sprouter.data.model.Notification>
{

    private com.allelor.sprouter.data.model.Notification notification$$0;
    /**
     * The entry point for unparcelling; each call starts from an empty identity map.
     */
    public final static Parcelable.Creator<Notification$$Parcelable> CREATOR = new Creator<Notification$$Parcelable>() {


        @Override
        public Notification$$Parcelable createFromParcel(Parcel parcel) {
            return new Notification$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Notification$$Parcelable[] newArray(int size) {
            return new Notification$$Parcelable[size] ;
        }

    }
    ;

    public Notification$$Parcelable(com.allelor.sprouter.data.model.Notification notification) {
        notification$$0 = notification;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(notification$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * An instance already in the identity map is written only as its identity, with none of its
     * fields.
     */
    public static void write(com.allelor.sprouter.data.model.Notification notification, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this notification is new to the parcel. Any other key is written alone as a
        // back-reference.
        int identity = identityMap .getKey(notification);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(notification));
            parcel .writeString(notification .id);
            parcel .writeString(notification .type);
            // The nested user is written in place with the same map, so a user already written
            // under this map is emitted as its identity alone.
            User$$Parcelable.write(notification .user, parcel, flags, identityMap);
            parcel .writeString(notification .follower_id);
            parcel .writeString(notification .createdAt);
        }
    }

    @Override
    public com.allelor.sprouter.data.model.Notification getParcel() {
        return notification$$0;
    }

    /**
     * Reads must follow the order of write() exactly.
     */
    public static com.allelor.sprouter.data.model.Notification read(Parcel parcel, IdentityCollection identityMap) {
        // A back-reference returns the stored notification; for a new identity, the fields follow
        // in the order write used.
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // Throws if the identity belongs to an instance still being built, rather than
            // returning it half-filled.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.allelor.sprouter.data.model.Notification) identityMap .get(identity));
        } else {
            // The notification is put under a reserved key before User$$Parcelable.read runs on
            // the same map.
            int reservedIdentity = identityMap .reserve();
            com.allelor.sprouter.data.model.Notification notification = new com.allelor.sprouter.data.model.Notification();
            identityMap .put(reservedIdentity, notification);
            notification .id = parcel .readString();
            notification .type = parcel .readString();
            // Reading the user here consumes all of its ints and strings, so follower_id can only
            // be read after it.
            notification .user = User$$Parcelable.read(parcel, identityMap);
            notification .follower_id = parcel .readString();
            notification .createdAt = parcel .readString();
            // Registered under the parcel identity so later back-references resolve to this
            // object.
            identityMap .put(identity, notification);
            return notification;
        }
    }

}
