/*
 * Carries a FollowUser across a Parcel. The wrapper holds one instance, and writeToParcel and
 * CREATOR each start a fresh identity map. The static write and read do the field-by-field work,
 * so other wrappers can share a map with them. write puts an identity int before the fields, then
 * the eight strings in declaration order and the five Boolean flags. read consumes the same
 * sequence and rebuilds the object, so changing one method without the other shifts every later
 * field.
 */
package com.allelor.sprouter.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for FollowUser (lists of them are kept through ParcelerBundler). A nullable
 * Boolean is written as -1 for null, or as 1 followed by 1 or 0, as in User$$Parcelable.
 */
public class FollowUser$$Parcelable
    implements Parcelable, ParcelWrapper<com.allelor.sprouter.data.model.FollowUser>
{

    /**
     * The wrapped instance; getParcel returns it and writeToParcel serializes it.
     */
    private com.allelor.sprouter.data.model.FollowUser followUser$$0;
    /**
     * The entry point Android calls to unparcel. Each call starts from an empty identity map, so
     * identities never carry over between parcels.
     */
    public final static Parcelable.Creator<FollowUser$$Parcelable> CREATOR = new Creator<FollowUser$$Parcelable>() {


        @Override
        public FollowUser$$Parcelable createFromParcel(Parcel parcel) {
            return new FollowUser$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public FollowUser$$Parcelable[] newArray(int size) {
            return new FollowUser$$Parcelable[size] ;
        }

    }
    ;

    public FollowUser$$Parcelable(com.allelor.sprouter.data.model.FollowUser followUser) {
        followUser$$0 = followUser;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new map for each top-level write means a repeated instance is shared only within this
        // one parcel.
        write(followUser$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * An instance already in the identity map is written only as its identity, with none of its
     * fields.
     */
    public static void write(com.allelor.sprouter.data.model.FollowUser followUser, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 when the instance has not yet been written in this parcel. Any other
        // value is its earlier identity, which read resolves back to the same object.
        int identity = identityMap .getKey(followUser);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            // put registers the instance and returns its new identity. The identity goes first so
            // read can look it up before any field.
            parcel .writeInt(identityMap .put(followUser));
            parcel .writeString(followUser .id);
            parcel .writeString(followUser .first_name);
            parcel .writeString(followUser .last_name);
            parcel .writeString(followUser .username);
            parcel .writeString(followUser .avatar);
            parcel .writeString(followUser .bio);
            parcel .writeString(followUser .website);
            parcel .writeString(followUser .follower_id);
            // Example: verified_user true writes 1 then 1, false writes 1 then 0, and null writes
            // only -1. A null flag therefore takes one int and a set one takes two.
            if (followUser .verified_user == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt((followUser .verified_user ? 1 : 0));
            }
            if (followUser .is_followed == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt((followUser .is_followed ? 1 : 0));
            }
            if (followUser .is_following == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt((followUser .is_following ? 1 : 0));
            }
            if (followUser .is_request_recieved == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt((followUser .is_request_recieved ? 1 : 0));
            }
            if (followUser .is_request_sent == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt((followUser .is_request_sent ? 1 : 0));
            }
        }
    }

    @Override
    public com.allelor.sprouter.data.model.FollowUser getParcel() {
        return followUser$$0;
    }

    /**
     * Reads must follow the order of write() exactly.
     */
    public static com.allelor.sprouter.data.model.FollowUser read(Parcel parcel, IdentityCollection identityMap) {
        // The leading int is either an identity seen earlier in this parcel, answered from the
        // map, or a new one whose fields follow.
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // An identity still marked reserved belongs to an instance that is not finished yet.
            // Instead of returning it half-built, the read stops with ParcelerRuntimeException.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.allelor.sprouter.data.model.FollowUser) identityMap .get(identity));
        } else {
            // The new instance is put under a reserved key before its fields are read, and under
            // the parcel's identity once every field is in place.
            int reservedIdentity = identityMap .reserve();
            com.allelor.sprouter.data.model.FollowUser followUser = new com.allelor.sprouter.data.model.FollowUser();
            identityMap .put(reservedIdentity, followUser);
            followUser .id = parcel .readString();
            followUser .first_name = parcel .readString();
            followUser .last_name = parcel .readString();
            followUser .username = parcel .readString();
            followUser .avatar = parcel .readString();
            followUser .bio = parcel .readString();
            followUser .website = parcel .readString();
            followUser .follower_id = parcel .readString();
            int verified_userFlag = parcel .readInt();
            // A negative flag means null, and no value int follows. Otherwise the next int is 1
            // for true and anything else for false.
            followUser .verified_user = (verified_userFlag < 0) ? null : (parcel .readInt() == 1);
            int is_followedFlag = parcel .readInt();
            followUser .is_followed = (is_followedFlag < 0) ? null : (parcel .readInt() == 1);
            int is_followingFlag = parcel .readInt();
            followUser .is_following = (is_followingFlag < 0) ? null : (parcel .readInt() == 1);
            int is_request_recievedFlag = parcel .readInt();
            followUser .is_request_recieved = (is_request_recievedFlag < 0) ? null : (parcel .readInt() == 1);
            int is_request_sentFlag = parcel .readInt();
            followUser .is_request_sent = (is_request_sentFlag < 0) ? null : (parcel .readInt() == 1);
            // Registering under the written identity lets a later back-reference with the same int
            // return this object.
            identityMap .put(identity, followUser);
            return followUser;
        }
    }

}
