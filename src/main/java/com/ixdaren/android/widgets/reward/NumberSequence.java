/*
 * Wraps an int array for a linear membership test; the array must not be null.
 */
package com.ixdaren.android.widgets.reward;

class NumberSequence
{
	private final int[] numbers;

	public NumberSequence(int[] numbers){
		this.numbers = numbers;
	}

	public boolean contains(int target)
	{
		for(int source : numbers){
			if(source == target){
				return true;
			}
		}
		return false;
	}
}
