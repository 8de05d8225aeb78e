package com.miratix.maps.sdk.routing.structures;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TPLEnvelope implements Parcelable, Serializable {

	/**
	 * All four bounds default to -1, but every constructor overwrites them, so the defaults never
	 * survive construction.
	 */
	private double xMin = -1;
	private double yMin = -1;
	private double xMax = -1;
	private double yMax = -1;

	/**
	 * Instantiates a new envelope.
	 *
	 * @param in
	 *            the in
	 */
	private TPLEnvelope(Parcel in) {
		// Reads in the order xMin, yMin, xMax, yMax, which must stay identical to writeToParcel or
		// the bounds are swapped.
		this.xMin = in.readDouble();
		this.yMin = in.readDouble();
		this.xMax = in.readDouble();
		this.yMax = in.readDouble();
	}

	/**
	 * Instantiates a new envelope.
	 *
	 * @param xMin
	 *            the x min
	 * @param yMin
	 *            the y min
	 * @param xMax
	 *            the x max
	 * @param yMax
	 *            the y max
	 */
	public TPLEnvelope(double xMin, double yMin, double xMax, double yMax) {
		// Values are stored as given, with no check that the minimum is below the maximum.
		this.xMin = xMin;
		this.yMin = yMin;
		this.xMax = xMax;
		this.yMax = yMax;
	}

	/**
	 * Describe contents.
	 *
	 * @return 0, no special objects are contained
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * Write to parcel.
	 *
	 * @param dest
	 *            the dest
	 * @param flags
	 *            the flags
	 */
	public void writeToParcel(Parcel dest, int flags) {
		// Write order must match the parcel constructor.
		dest.writeDouble(this.xMin);
		dest.writeDouble(this.yMin);
		dest.writeDouble(this.xMax);
		dest.writeDouble(this.yMax);
	}

	/** The Constant CREATOR. */
	public static final Parcelable.Creator<TPLEnvelope> CREATOR = new Parcelable.Creator<TPLEnvelope>() {
		public TPLEnvelope createFromParcel(Parcel in) {
			return new TPLEnvelope(in);
		}

		public TPLEnvelope[] newArray(int size) {
			return new TPLEnvelope[size];
		}
	};
}
