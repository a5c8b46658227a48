package com.qualarel.unity.nativegallery;

public final class R
{
	private R()
	{
	}
}
