/*
 * Holds a user profile: contact details, images, privacy switches, follow, request and block
 * flags, follower counts and linked networks. It is Serializable, and its companion
 * User$$Parcelable reads and writes these fields directly. Most flags are Boolean objects, so each
 * can be true, false or null, and the parcel format keeps null distinct. Accessors are plain
 * except for three. getFullName joins the two name parts. removeNetwork and updateNetwork search
 * the networks list by id and change it in place.
 */
package com.allelor.sprouter.data.model;

import java.io.Serializable;
import java.util.List;

import org.parceler.Parcel;

/**
 * Fields are package-private or public, which lets User$$Parcelable in the same package read and
 * assign them by name. Instances come from the implicit no-argument constructor.
 */
@Parcel

public class User implements Serializable {

    String id;
    String firstName;
    String lastName;
    String email;
    String phone;
    String username;
    String avatar;
    String local_avatar_image;
    String local_banner_image;
    String website;
    String banner_image;
    String bio;
    /**
     * This field is primitive, so it defaults to 0 and can never be null, unlike the Boolean flags
     * below.
     */
    int account_type;
    /**
     * A null flag means the value was never set. Unboxing it into a boolean would throw
     * NullPointerException.
     */
    Boolean searchableEmail;
    Boolean searchablePhone;
    Boolean isConnected;
    Boolean viewableProfile;
    Boolean viewableConnections;
    Boolean viewableEmail;
    Boolean viewablePhone;
    /**
     * is_request_sent, email_verified and verified_user are public, so they can be changed without
     * going through their setters.
     */
    public Boolean is_request_sent;
    Boolean is_request_recieved;
    public Boolean email_verified;
    Boolean is_blocked;
    /**
     * phone_verified is a String, not a Boolean like email_verified.
     */
    String phone_verified;
    public Boolean verified_user;
    /**
     * Counts are kept as strings and are not parsed anywhere in this class.
     */
    String totalFollowers;
    String totalFollowings;
    String totalConnections;

    Boolean is_following;
    Boolean is_followed;
    String follower_id;

    /**
     * May be null. removeNetwork and updateNetwork assume it is set.
     */
    List<Network> networks;

    public String getFollower_id() {
        return follower_id;
    }

    public void setFollower_id(String follower_id) {
        this.follower_id = follower_id;
    }

    public String getTotalFollowers() {
        return totalFollowers;
    }

    public void setTotalFollowers(String totalFollowers) {
        this.totalFollowers = totalFollowers;
    }

    public String getTotalFollowings() {
        return totalFollowings;
    }

    public void setTotalFollowings(String totalFollowings) {
        this.totalFollowings = totalFollowings;
    }

    public Boolean is_following() {
        return is_following;
    }

    public void setIs_following(Boolean is_following) {
        this.is_following = is_following;
    }

    public Boolean is_followed() {
        return is_followed;
    }

    public void setIs_followed(Boolean is_followed) {
        this.is_followed = is_followed;
    }


    public String getPhone_verified() {
        return phone_verified;
    }

    public void setPhone_verified(String phone_verified) {
        this.phone_verified = phone_verified;
    }

    public Boolean is_request_sent() {
        return is_request_sent;
    }

    public void set_is_request_sent(Boolean is_request_sent) {
        this.is_request_sent = is_request_sent;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * String.format prints a null part as the text null. firstName Ana with no lastName gives "Ana
     * null", and a missing first name gives a leading "null ".
     */
    public String getFullName() {
        return String.format("%s %s", this.firstName, this.lastName);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Boolean isSearchablePhone() {
        return searchablePhone;
    }

    public Boolean isViewableProfile() {
        return viewableProfile;
    }

    public void setViewableProfile(Boolean viewableProfile) {
        this.viewableProfile = viewableProfile;
    }

    public Boolean isViewableConnections() {
        return viewableConnections;
    }

    public void setViewableConnections(Boolean viewableConnections) {
        this.viewableConnections = viewableConnections;
    }

    public Boolean isViewableEmail() {
        return viewableEmail;
    }

    public void setViewableEmail(Boolean viewableEmail) {
        this.viewableEmail = viewableEmail;
    }

    public Boolean isViewablePhone() {
        return viewablePhone;
    }

    public void setViewablePhone(Boolean viewablePhone) {
        this.viewablePhone = viewablePhone;
    }


    public String getTotalConnections() {
        return totalConnections;
    }

    public void setTotalConnections(String totalConnections) {
        this.totalConnections = totalConnections;
    }

    public void setSearchablePhone(Boolean searchablePhone) {
        this.searchablePhone = searchablePhone;
    }

    public Boolean isSearchableEmail() {
        return searchableEmail;
    }

    public void setSearchableEmail(Boolean searchableEmail) {
        this.searchableEmail = searchableEmail;
    }

    public Boolean isConnected() {
        return isConnected;
    }

    public void setConnected(Boolean connected) {
        isConnected = connected;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public List<Network> getNetworks() {
        return networks;
    }

    public void setNetworks(List<Network> networks) {
        this.networks = networks;
    }

    /**
     * Removes only the first network whose id matches, and leaves the list unchanged when none
     * matches. removeIndex is an int, so List.remove(int) removes by position rather than by
     * value. A null networks list throws NullPointerException.
     */
    public void removeNetwork(int networkId) {
        int removeIndex = -1;
        for (int i = 0; i < this.networks.size(); i++) {
            if (this.networks.get(i).getId() == networkId) {
                removeIndex = i;
                break;
            }
        }

        if (removeIndex != -1) {
            this.networks.remove(removeIndex);
        }
    }

    /**
     * Sets the avatar of the first network whose id matches to an empty string, and does nothing
     * when none matches. A null list throws NullPointerException.
     */
    public void updateNetwork(int networkId) {
        for (int i = 0; i < this.networks.size(); i++) {
            if (this.networks.get(i).getId() == networkId) {
                Network network = this.networks.get(i);
                network.setAvatar("");
                // Puts back the same object it just edited, so the list keeps that instance at the
                // same index.
                this.networks.set(i, network);
                break;
            }
        }
    }

    public Boolean is_request_recieved() {
        return is_request_recieved;
    }

    public void setIs_request_recieved(Boolean is_request_recieved) {
        this.is_request_recieved = is_request_recieved;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public Boolean is_blocked() {
        return is_blocked;
    }

    public void setIs_blocked(Boolean is_blocked) {
        this.is_blocked = is_blocked;
    }

    public Boolean is_Email_verified() {
        return email_verified;
    }

    public void setEmail_verified(Boolean email_verified) {
        this.email_verified = email_verified;
    }

    public String getBanner_image() {
        return banner_image;
    }

    public void setBanner_image(String banner_image) {
        this.banner_image = banner_image;
    }

    public Boolean getVerified_user() {
        return verified_user;
    }

    public void setVerified_user(Boolean verified_user) {
        this.verified_user = verified_user;
    }

    public int getAccount_type() {
        return account_type;
    }

    public void setAccount_type(int account_type) {
        this.account_type = account_type;
    }

    public String getLocal_banner_image() {
        return local_banner_image;
    }

    public void setLocal_banner_image(String local_banner_image) {
        this.local_banner_image = local_banner_image;
    }

    public String getLocal_avatar_image() {
        return local_avatar_image;
    }

    public void setLocal_avatar_image(String local_avatar_image) {
        this.local_avatar_image = local_avatar_image;
    }
}
