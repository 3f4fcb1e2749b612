/*
 * Carries a list of IntelligentEquipment across Android Parcel boundaries. writeToParcel flattens
 * the list, and the CREATOR rebuilds an instance through the protected constructor, which reads
 * the list back using the element type's own CREATOR.
 */
package com.bj8264.alvetor.android.models.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.bj8264.alvetor.android.models.entity.IntelligentEquipment;

import java.util.ArrayList;

public class ResultIntelligentEquipmentList implements Parcelable{

    private ArrayList<IntelligentEquipment> intelligentEquipmentList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(intelligentEquipmentList);
    }

    protected ResultIntelligentEquipmentList(Parcel in) {
        // This read must mirror exactly what writeToParcel wrote; a list that was null when
        // written comes back here as null, not as an empty list.
        this.intelligentEquipmentList = in.createTypedArrayList(IntelligentEquipment.CREATOR);
    }

    public static final Creator<ResultIntelligentEquipmentList> CREATOR = new Creator<ResultIntelligentEquipmentList>() {
        public ResultIntelligentEquipmentList createFromParcel(Parcel source) {
            return new ResultIntelligentEquipmentList(source);
        }

        public ResultIntelligentEquipmentList[] newArray(int size) {
            return new ResultIntelligentEquipmentList[size];
        }
    };

    public ArrayList<IntelligentEquipment> getIntelligentEquipmentList() {
        return intelligentEquipmentList;
    }

}
