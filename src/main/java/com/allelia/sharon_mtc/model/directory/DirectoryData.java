/*
 * Carries a directory result (status, response text, modified-date and a list of Member) whose
 * JSON keys are fixed by @SerializedName, and lets Android pass it between components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the four fields in the same
 * order, int first and then the strings and list. The member list is flattened through Member's
 * own parcel code and rebuilt through Member.CREATOR, so a change to Member's layout affects this
 * class too.
 */
package com.allelia.sharon_mtc.model.directory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DirectoryData implements Parcelable {

    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("response")
    private String response;
    @Expose
    @SerializedName("modified_date")
    private String modified_date;
    @Expose
    @SerializedName("members")
    private List<Member> members;

    public int getStatus() {
        return status;
    }

    public String getResponse() {
        return response;
    }

    public String getModified_date() {
        return modified_date;
    }

    public List<Member> getMembers() {
        return members;
    }


    @Override
    public int describeContents() {
        // Returns 0 because nothing here holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.response);
        dest.writeString(this.modified_date);
        // writeTypedList writes the size and then each element, or -1 for a null list, which
        // createTypedArrayList reads back as null.
        dest.writeTypedList(this.members);
    }

    /**
     * Leaves every field at its default (0 or null) for JSON mapping to fill.
     */
    public DirectoryData() {
    }

    protected DirectoryData(Parcel in) {
        this.status = in.readInt();
        this.response = in.readString();
        this.modified_date = in.readString();
        this.members = in.createTypedArrayList(Member.CREATOR);
    }

    /**
     * Android calls createFromParcel to rebuild an instance; newArray only allocates an array of
     * nulls.
     */
    public static final Parcelable.Creator<DirectoryData> CREATOR = new Parcelable.Creator<DirectoryData>() {
        @Override
        public DirectoryData createFromParcel(Parcel source) {
            return new DirectoryData(source);
        }

        @Override
        public DirectoryData[] newArray(int size) {
            return new DirectoryData[size];
        }
    };
}
