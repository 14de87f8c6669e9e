package com.prirevik.voxelgo.network.messages;

// Maps the field status returned by nextField to a case: 1 reads the field, 2 aborts.
final class MerchantUpdateSwitchMap
{
	static final int[] fieldOrdinals;
	static
	{
		fieldOrdinals = new int[com.prirevik.grunt.core.FieldStatus.values().length];
		try
		{
			int present = com.prirevik.grunt.core.FieldStatus.PRESENT;
			fieldOrdinals[0] = 1;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			int invalid = com.prirevik.grunt.core.FieldStatus.INVALID;
			fieldOrdinals[2] = 2;
		}
		catch (NoSuchFieldError e) {}
	}
}
