/*
 * Converts a User to and from an Android Parcel by writing every field in a fixed order and
 * reading them back in that same order. write and read share an IdentityCollection with the nested
 * Network writer and reader, so an object met twice is sent once, and later occurrences carry only
 * its identity key. A nullable Boolean is sent as a marker int (-1 for null, 1 for present)
 * followed by 0 or 1. The networks list is sent as -1 for null, or as its size followed by each
 * element. writeToParcel and CREATOR each start a fresh IdentityCollection for every top-level
 * write or read.
 */
package com.allelor.sprouter.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class User$$Parcelable
    implements Parcelable, ParcelWrapper<User>
{

    /**
     * Wraps an existing User, and getParcel hands back this same reference.
     */
    public User$$Parcelable(User user)
    {
        user$$0 = user;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // A new IdentityCollection per call keeps identity keys local to this one parcel, matching
        // the fresh collection that CREATOR uses when reading.
        write(user$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(User user, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        // A key other than -1 means this user was already written into this parcel. In that case
        // only the key is sent, and the reader returns the object it already built for that key.
        int identity = identitycollection.getKey(user);
        if(identity != -1)
        {
            parcel.writeInt(identity);
            return;
        }
        // put registers the user before its fields are written, so any later reference to the same
        // user during this write is sent as this key alone.
        parcel.writeInt(identitycollection.put(user));
        // Field order here must match read exactly. Adding, removing or reordering a field on one
        // side only shifts every later value and corrupts the rest of the parcel.
        parcel.writeString(user.lastName);
        // A nullable Boolean is written as -1 alone for null, and otherwise as 1 followed by the
        // value. For example, true writes 1,1 and false writes 1,0.
        if(user.searchablePhone == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(user.searchablePhone.booleanValue() ? 1 : 0);
        }
        // account_type is a primitive int and is written bare, with no null marker.
        parcel.writeInt(user.account_type);
        if(user.isConnected == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(user.isConnected.booleanValue() ? 1 : 0);
        }
        parcel.writeString(user.bio);
        if(user.viewableProfile == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(user.viewableProfile.booleanValue() ? 1 : 0);
        }
        // -1 marks a null list so that read can tell it apart from an empty list, which writes 0
        // and no elements. Each Network is written with the same identity collection.
        if(user.networks == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(user.networks.size());
            for(Network network : user.networks)
                Network$$Parcelable.write(network, parcel, flags, identitycollection);
        }
        if(user.is_request_recieved == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(user.is_request_recieved.booleanValue() ? 1 : 0);
        }
        if(user.searchableEmail == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(user.searchableEmail.booleanValue() ? 1 : 0);
        }
        if(user.is_request_sent == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(user.is_request_sent.booleanValue() ? 1 : 0);
        }
        parcel.writeString(user.id);
        if(user.viewableConnections == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(user.viewableConnections.booleanValue() ? 1 : 0);
        }
        parcel.writeString(user.banner_image);
        parcel.writeString(user.email);
        parcel.writeString(user.local_banner_image);
        if(user.verified_user == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(user.verified_user.booleanValue() ? 1 : 0);
        }
        parcel.writeString(user.follower_id);
        parcel.writeString(user.website);
        if(user.email_verified == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(user.email_verified.booleanValue() ? 1 : 0);
        }
        if(user.viewableEmail == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(user.viewableEmail.booleanValue() ? 1 : 0);
        }
        parcel.writeString(user.local_avatar_image);
        if(user.is_followed == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(user.is_followed.booleanValue() ? 1 : 0);
        }
        parcel.writeString(user.avatar);
        parcel.writeString(user.totalFollowings);
        parcel.writeString(user.firstName);
        if(user.is_blocked == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(user.is_blocked.booleanValue() ? 1 : 0);
        }
        parcel.writeString(user.phone_verified);
        parcel.writeString(user.phone);
        parcel.writeString(user.totalConnections);
        parcel.writeString(user.totalFollowers);
        if(user.viewablePhone == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(user.viewablePhone.booleanValue() ? 1 : 0);
        }
        if(user.is_following == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(user.is_following.booleanValue() ? 1 : 0);
        }
        parcel.writeString(user.username);
    }

    @Override
    public User getParcel()
    {
        return user$$0;
    }

    public static User read(Parcel parcel, IdentityCollection identitycollection)
    {
        // The first int is the identity key that write emitted, either for a new object or as a
        // back-reference.
        int identity = parcel.readInt();
        if(identitycollection.containsKey(identity))
        {
            // A key that is only reserved has no finished object yet, so reading cannot continue
            // and an exception is thrown. A key that holds an object returns that existing
            // instance, so a shared reference comes back as one object.
            if(identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (User)identitycollection.get(identity);
        }
        // The new User is stored under a reserved key before its fields are read, so nested reads
        // made while filling its fields can find it under that key.
        int reservation = identitycollection.reserve();
        // Relies on User having a no-argument constructor and on its fields being visible from
        // this package.
        User user = new User();
        identitycollection.put(reservation, user);
        user.lastName = parcel.readString();
        // The second readInt runs only when the marker is 0 or more. A null, written as a single
        // -1, therefore consumes exactly one int, mirroring write.
        user.searchablePhone = parcel.readInt() >= 0 ? Boolean.valueOf(parcel.readInt() == 1) : null;
        user.account_type = parcel.readInt();
        user.isConnected = parcel.readInt() >= 0 ? Boolean.valueOf(parcel.readInt() == 1) : null;
        user.bio = parcel.readString();
        user.viewableProfile = parcel.readInt() >= 0 ? Boolean.valueOf(parcel.readInt() == 1) : null;
        // A negative count restores null, and a count of 0 gives an empty list.
        int networkCount = parcel.readInt();
        ArrayList<Network> networks;
        if(networkCount < 0)
        {
            networks = null;
        } else
        {
            networks = new ArrayList<>(networkCount);
            for(int n = 0; n < networkCount; n++)
                networks.add(Network$$Parcelable.read(parcel, identitycollection));
        }
        user.networks = networks;
        user.is_request_recieved = parcel.readInt() >= 0 ? Boolean.valueOf(parcel.readInt() == 1) : null;
        user.searchableEmail = parcel.readInt() >= 0 ? Boolean.valueOf(parcel.readInt() == 1) : null;
        user.is_request_sent = parcel.readInt() >= 0 ? Boolean.valueOf(parcel.readInt() == 1) : null;
        user.id = parcel.readString();
        user.viewableConnections = parcel.readInt() >= 0 ? Boolean.valueOf(parcel.readInt() == 1) : null;
        user.banner_image = parcel.readString();
        user.email = parcel.readString();
        user.local_banner_image = parcel.readString();
        user.verified_user = parcel.readInt() >= 0 ? Boolean.valueOf(parcel.readInt() == 1) : null;
        user.follower_id = parcel.readString();
        user.website = parcel.readString();
        user.email_verified = parcel.readInt() >= 0 ? Boolean.valueOf(parcel.readInt() == 1) : null;
        user.viewableEmail = parcel.readInt() >= 0 ? Boolean.valueOf(parcel.readInt() == 1) : null;
        user.local_avatar_image = parcel.readString();
        user.is_followed = parcel.readInt() >= 0 ? Boolean.valueOf(parcel.readInt() == 1) : null;
        user.avatar = parcel.readString();
        user.totalFollowings = parcel.readString();
        user.firstName = parcel.readString();
        user.is_blocked = parcel.readInt() >= 0 ? Boolean.valueOf(parcel.readInt() == 1) : null;
        user.phone_verified = parcel.readString();
        user.phone = parcel.readString();
        user.totalConnections = parcel.readString();
        user.totalFollowers = parcel.readString();
        user.viewablePhone = parcel.readInt() >= 0 ? Boolean.valueOf(parcel.readInt() == 1) : null;
        user.is_following = parcel.readInt() >= 0 ? Boolean.valueOf(parcel.readInt() == 1) : null;
        user.username = parcel.readString();
        // Records the finished user under the key read from the parcel, so later occurrences of
        // that key return this instance.
        identitycollection.put(identity, user);
        return user;
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Parcelable.Creator<User$$Parcelable> CREATOR = new Parcelable.Creator<User$$Parcelable>() {
        @Override
        public User$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each top-level unparcel uses its own identity collection, matching writeToParcel.
            return new User$$Parcelable(User$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public User$$Parcelable[] newArray(int size)
        {
            return new User$$Parcelable[size];
        }
    }
;
    /**
     * The wrapped user, set once in the constructor.
     */
    private User user$$0;

}
