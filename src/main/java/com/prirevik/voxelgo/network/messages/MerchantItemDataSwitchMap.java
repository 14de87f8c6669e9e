package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

// Maps the field status returned by readFieldStatus to a case: 1 reads the field, 2 aborts.
final  class MerchantItemDataSwitchMap
{
	/**
	 * Unset slots stay 0, which the readers treat as skip.
	 */
	static final int[] fieldOrdinals;
	static
	{
		fieldOrdinals = new int[FieldStatus.values().length];
		try
		{
			// Touching the constant throws NoSuchFieldError when it is not defined, leaving the
			// slot at 0.
			int present = FieldStatus.PRESENT.ordinal();
			fieldOrdinals[0] = 1;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			int invalid = FieldStatus.INVALID.ordinal();
			// Slot 2 corresponds to status 3 from readFieldStatus.
			fieldOrdinals[2] = 2;
		}
		catch (NoSuchFieldError e) {}
	}
}
