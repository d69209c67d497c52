/*
 * Pairs a value used for ordering with the text shown for it, so table cells display formatted
 * text but sort by the value.
 */
package com.ralviza.videoshare.vexplorer.data;

public class DisplayableObject implements Comparable{
	private Object obj;
	private String displayText;

	public DisplayableObject(Object obj, String displayText){
		this.obj = obj;
		this.displayText = displayText;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object other) {
		// Compares the wrapped value with the argument itself, not with another wrapper's value.
		return obj.equals(other);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return displayText.toString();
	}
	
	public int compareTo(Object other){
		// The argument must be a DisplayableObject whose value is comparable with this one's, or a
		// ClassCastException follows.
		return ((Comparable)obj).compareTo(((DisplayableObject)other).obj);
	}
}
