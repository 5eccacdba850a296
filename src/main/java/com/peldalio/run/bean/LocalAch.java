/*
 * Parcelable record of one result sample: zone, strategy, task and standard keys, the motion track
 * text, scores and speed, a long time value and simulator flags. writeToParcel and the Parcel
 * constructor are a matched pair that must write and read every field in the same order and with
 * the same types. CREATOR is the entry point Android uses to rebuild instances from a Parcel.
 */
package com.peldalio.run.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalAch implements Parcelable {
    private String Fk_Zone;//区域编号
    private String Fk_Strategy;//策略编号
    private String Fk_Task;//任务编号
    private String Fk_Std;//标准编号
    private String MotionTrack;//运动轨迹
    private int Pattern;//粒度数据的类型
    private String Stamp;//轨迹点的唯一ID
    private boolean IsEffective;//是否有效
    private double Achv;//成绩
    private double Speed;//速度
    private double RealAchv;//实时成绩
    private long Time;
    private boolean IsSimulator;//是否模拟数据
    private String SimulatorNo;
    /**
     * Leaves strings null, numbers zero and both flags false; fields are then filled through
     * setters.
     */
    public LocalAch() {
    }

    public String getFk_Zone() {
        return Fk_Zone;
    }

    public void setFk_Zone(String fk_Zone) {
        Fk_Zone = fk_Zone;
    }

    public String getFk_Strategy() {
        return Fk_Strategy;
    }

    public void setFk_Strategy(String fk_Strategy) {
        Fk_Strategy = fk_Strategy;
    }

    public String getFk_Task() {
        return Fk_Task;
    }

    public void setFk_Task(String fk_Task) {
        Fk_Task = fk_Task;
    }

    public String getFk_Std() {
        return Fk_Std;
    }

    public void setFk_Std(String fk_Std) {
        Fk_Std = fk_Std;
    }

    public String getMotionTrack() {
        return MotionTrack;
    }

    public void setMotionTrack(String motionTrack) {
        MotionTrack = motionTrack;
    }

    public int getPattern() {
        return Pattern;
    }

    public void setPattern(int pattern) {
        Pattern = pattern;
    }

    public String getStamp() {
        return Stamp;
    }

    public void setStamp(String stamp) {
        Stamp = stamp;
    }

    public boolean isEffective() {
        return IsEffective;
    }

    public void setEffective(boolean effective) {
        IsEffective = effective;
    }

    public double getAchv() {
        return Achv;
    }

    public void setAchv(double achv) {
        Achv = achv;
    }

    public double getSpeed() {
        return Speed;
    }

    public void setSpeed(double speed) {
        Speed = speed;
    }

    public double getRealAchv() {
        return RealAchv;
    }

    public void setRealAchv(double realAchv) {
        RealAchv = realAchv;
    }

    public long getTime() {
        return Time;
    }

    public void setTime(long time) {
        Time = time;
    }

    public boolean isSimulator() {
        return IsSimulator;
    }

    public void setSimulator(boolean simulator) {
        IsSimulator = simulator;
    }

    public String getSimulatorNo() {
        return SimulatorNo;
    }

    public void setSimulatorNo(String simulatorNo) {
        SimulatorNo = simulatorNo;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors, which holds because every field is a
        // string, number or boolean.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Fk_Zone);
        dest.writeString(this.Fk_Strategy);
        dest.writeString(this.Fk_Task);
        dest.writeString(this.Fk_Std);
        dest.writeString(this.MotionTrack);
        dest.writeInt(this.Pattern);
        dest.writeString(this.Stamp);
        // Booleans are written as a byte: IsEffective true writes 1, which the constructor reads
        // back as 1 != 0, giving true.
        dest.writeByte(this.IsEffective ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.Achv);
        dest.writeDouble(this.Speed);
        dest.writeDouble(this.RealAchv);
        dest.writeLong(this.Time);
        dest.writeByte(this.IsSimulator ? (byte) 1 : (byte) 0);
        dest.writeString(this.SimulatorNo);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; the Parcel holds no field names,
     * so values are matched only by position.
     */
    protected LocalAch(Parcel in) {
        this.Fk_Zone = in.readString();
        this.Fk_Strategy = in.readString();
        this.Fk_Task = in.readString();
        this.Fk_Std = in.readString();
        this.MotionTrack = in.readString();
        this.Pattern = in.readInt();
        this.Stamp = in.readString();
        // Any nonzero byte reads as true, not just 1.
        this.IsEffective = in.readByte() != 0;
        this.Achv = in.readDouble();
        this.Speed = in.readDouble();
        this.RealAchv = in.readDouble();
        this.Time = in.readLong();
        this.IsSimulator = in.readByte() != 0;
        this.SimulatorNo = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to unparcel LocalAch, so it must
     * keep that name and those modifiers.
     */
    public static final Creator<LocalAch> CREATOR = new Creator<LocalAch>() {
        @Override
        public LocalAch createFromParcel(Parcel source) {
            return new LocalAch(source);
        }

        @Override
        public LocalAch[] newArray(int size) {
            return new LocalAch[size];
        }
    };
}
