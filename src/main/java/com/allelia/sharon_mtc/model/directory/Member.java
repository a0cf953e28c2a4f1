/*
 * Holds one directory person: identity, family link, contact details, prayer group, address,
 * dates, photos, coordinates and status, each stored as a String whose JSON key is fixed by
 * @SerializedName. Several Java names differ from their keys, such as prayerGroup for prayer_group
 * and familyPhoto for family_photo, so a field can be renamed in Java without changing the JSON it
 * reads as long as the annotation stays. Instances travel between Android components as a
 * Parcelable, where all 29 strings are written and read in one fixed order.
 */
package com.allelia.sharon_mtc.model.directory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Member implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("family_id")
    private String family_id;
    @Expose
    @SerializedName("family_name")
    private String family_name;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("gender")
    private String gender;
    @Expose
    @SerializedName("relationid")
    private String relationid;
    /**
     * Kept as text, so a plain string comparison puts "10" before "9"; parse it for numeric order.
     */
    @Expose
    @SerializedName("sort_order")
    private String sort_order;
    @Expose
    @SerializedName("relationship")
    private String relationship;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("telephone")
    private String telephone;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("profession")
    private String profession;
    @Expose
    @SerializedName("prayer_group")
    private String prayerGroup;
    @Expose
    @SerializedName("prayer_group_id")
    private String prayerGroupId;
    @Expose
    @SerializedName("address1")
    private String address1;
    @Expose
    @SerializedName("address2")
    private String address2;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("post_office")
    private String post_office;
    @Expose
    @SerializedName("pincode")
    private String pincode;
    /**
     * dob and wedding stay in whatever text format the data arrives in; this class does no date
     * parsing or checking.
     */
    @Expose
    @SerializedName("dob")
    private String dob;
    @Expose
    @SerializedName("wedding")
    private String wedding;
    @Expose
    @SerializedName("blood_group")
    private String blood_group;
    @Expose
    @SerializedName("home_parish")
    private String home_parish;

    /**
     * image and family_photo are plain strings here; nothing in this class loads or validates
     * them.
     */
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("family_photo")
    private String familyPhoto;
    /**
     * Latitude and longitude arrive as Strings; Double.parseDouble turns them into numbers and
     * throws on empty or non-numeric text.
     */
    @Expose
    @SerializedName("latitude")
    private String latitude;
    @Expose
    @SerializedName("longitude")
    private String longitude;
    @Expose
    @SerializedName("last_modified")
    private String lastModified;
    /**
     * Kept as text, so any deleted-or-not check must compare strings.
     */
    @Expose
    @SerializedName("del_status")
    private String delStatus;


    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRelationid() {
        return relationid;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getEmail() {
        return email;
    }

    public String getDob() {
        return dob;
    }

    public String getWedding() {
        return wedding;
    }
    public String getBlood_group() {
        return blood_group;
    }

    public String getPrayerGroup() {
        return prayerGroup;
    }

    public String getPrayerGroupId() {
        return prayerGroupId;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCity() {
        return city;
    }
    public String getImage() {
        return image;
    }

    public String getFamilyPhoto() {
        return familyPhoto;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLastModified() {
        return lastModified;
    }

    public String getDelStatus() {
        return delStatus;
    }

    public String getFamily_id() {
        return family_id;
    }


    public String getFamily_name() {
        return family_name;
    }

    public String getGender() {
        return gender;
    }



    public String getSort_order() {
        return sort_order;
    }


    public String getProfession() {
        return profession;
    }

    public String getPost_office() {
        return post_office;
    }

    public String getPincode() {
        return pincode;
    }

    public String getHome_parish() {
        return home_parish;
    }




    /**
     * Returns 0 because every field is a String and none is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    // Must write in the same order as Member(Parcel) reads.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so fields missing from the
        // JSON stay null across the parcel round trip.
        dest.writeString(this.id);
        dest.writeString(this.family_id);
        dest.writeString(this.family_name);
        dest.writeString(this.name);
        dest.writeString(this.gender);
        dest.writeString(this.relationid);
        dest.writeString(this.sort_order);
        dest.writeString(this.relationship);
        dest.writeString(this.mobile);
        dest.writeString(this.telephone);
        dest.writeString(this.email);
        dest.writeString(this.profession);
        dest.writeString(this.prayerGroup);
        dest.writeString(this.prayerGroupId);
        dest.writeString(this.address1);
        dest.writeString(this.address2);
        dest.writeString(this.city);
        dest.writeString(this.post_office);
        dest.writeString(this.pincode);
        dest.writeString(this.dob);
        dest.writeString(this.wedding);
        dest.writeString(this.blood_group);
        dest.writeString(this.home_parish);
        dest.writeString(this.image);

        // Adding a field means a write here and a read at the same position in Member(Parcel); if
        // one side shifts by a slot, every later value lands one field off, e.g. latitude read
        // into familyPhoto.
        dest.writeString(this.familyPhoto);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.lastModified);
        dest.writeString(this.delStatus);
    }

    /**
     * No-arg constructor leaves all 29 fields null; with no setters, JSON mapping fills them
     * reflectively.
     */
    public Member() {
    }

    /**
     * Because every value is a String, a mismatch with the write order raises no error and just
     * puts values into the wrong fields.
     */
    protected Member(Parcel in) {
        this.id = in.readString();
        this.family_id = in.readString();
        this.family_name = in.readString();
        this.name = in.readString();
        this.gender = in.readString();
        this.relationid = in.readString();
        this.sort_order = in.readString();
        this.relationship = in.readString();
        this.mobile = in.readString();
        this.telephone = in.readString();
        this.email = in.readString();
        this.profession = in.readString();
        this.prayerGroup = in.readString();
        this.prayerGroupId = in.readString();
        this.address1 = in.readString();
        this.address2 = in.readString();
        this.city = in.readString();
        this.post_office = in.readString();
        this.pincode = in.readString();
        this.dob = in.readString();
        this.wedding = in.readString();

        this.blood_group = in.readString();
        this.home_parish = in.readString();
        this.image = in.readString();
        this.familyPhoto = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.lastModified = in.readString();
        this.delStatus = in.readString();
    }

    /**
     * Required by Parcelable; DirectoryData's parcel constructor passes it to createTypedArrayList
     * to rebuild each member.
     */
    public static final Parcelable.Creator<Member> CREATOR = new Parcelable.Creator<Member>() {
        @Override
        public Member createFromParcel(Parcel source) {
            return new Member(source);
        }

        @Override
        public Member[] newArray(int size) {
            return new Member[size];
        }
    };
}
