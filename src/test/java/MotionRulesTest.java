/*
 * Checks fixed-point values with 16 fractional bits (65536 is 1.0), the arc tangent on the four
 * axis directions, byte round-tripping and the frame order of a sprite strip, all on objects built
 * directly.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The fixed-point arithmetic, angles and sprite frames that a ride's animation rests on. */
public class MotionRulesTest
{
	@Test
	public void theArcTangentPointsAlongEachAxis()
	{
		CAngle angles = new CAngle();
		// Each row is x, y and the expected angle in radians; FixedArcTan takes x first, and
		// dividing its fixed-point result by 65536 gives radians.
		double[][] axes = {{1, 0, 0}, {0, 1, Math.PI / 2}, {-1, 0, Math.PI}, {0, -1, -Math.PI / 2}};
		for (double[] axis : axes)
		{
			CFixedPoint angle = angles.FixedArcTan(new CFixedPoint((long) axis[0]), new CFixedPoint((long) axis[1]));
			assertEquals(axis[2], angle.m_iValue / 65536.0, 0.001);
		}
	}

	@Test
	public void aValueSurvivesItsBytesAndStepsByWholeUnits()
	{
		// 98304 is 1.5 in this format, and 1L << 40 needs more than 32 bits, so the bytes must
		// hold the whole long.
		long[] raws = {0, 98304, 1L << 40};
		for (long raw : raws)
		{
			CFixedPoint value = new CFixedPoint();
			value.m_iValue = raw;
			CFixedPoint copy = new CFixedPoint();
			assertTrue(copy.SetBytes(value.GetBytes()));
			assertEquals(raw, copy.m_iValue);
		}
		// The constructor takes a whole number (2 becomes 2 << 16), and PlusPlus and MinusMinus
		// each step by 1 << 16.
		CFixedPoint value = new CFixedPoint(2);
		value.PlusPlus();
		assertEquals(3 << 16, value.m_iValue);
		value.MinusMinus();
		value.MinusMinus();
		assertEquals(1 << 16, value.m_iValue);
	}

	@Test
	public void aSpriteBouncesThroughItsFramesAndASingleFrameStays()
	{
		CSimpleSprite strip = new CSimpleSprite(null, null, 0, 0, 0, 3, 10, 10);
		// A 3-frame strip bounces 1, 2, 1, 0, 1 instead of wrapping from 2 back to 0.
		int[] frames = {1, 2, 1, 0, 1};
		for (int frame : frames)
		{
			strip.Run();
			assertEquals(frame, strip.GetFrame());
		}
		// With 1 in that position the frame stays at 0 on every Run.
		CSimpleSprite single = new CSimpleSprite(null, null, 0, 0, 0, 1, 10, 10);
		for (int i = 0; i < 2; i++)
		{
			single.Run();
			assertEquals(0, single.GetFrame());
		}
	}
}
