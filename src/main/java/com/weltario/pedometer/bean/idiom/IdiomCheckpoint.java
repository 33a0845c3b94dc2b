/*
 * Gson-mapped idiom level entry: a checkpoint number plus an unlocked flag.
 */
package com.weltario.pedometer.bean.idiom;

import com.google.gson.annotations.SerializedName;
import com.weltario.pedometer.bean.ModelBase;

import java.io.Serializable;

public class IdiomCheckpoint extends ModelBase implements Serializable {
    @SerializedName("checkpoint")
    public long checkpoint;

    /**
     * Read from the JSON key received, not isUnlock.
     */
    @SerializedName("received")
    public boolean isUnlock;
}
