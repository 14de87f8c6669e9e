package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

// Maps the field status returned by readFieldStatus to a case: 1 reads the field, 2 aborts.
final class MerchantUpdateSwitchMap
{
	static final int[] fieldOrdinals;
	static
	{
		fieldOrdinals = new int[FieldStatus.values().length];
		try
		{
			int present = FieldStatus.PRESENT.ordinal();
			fieldOrdinals[0] = 1;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			int invalid = FieldStatus.INVALID.ordinal();
			fieldOrdinals[2] = 2;
		}
		catch (NoSuchFieldError e) {}
	}
}
