/**
 * Stores a signed 16.16 fixed-point number as its value times 65536 in a long, and does
 * arithmetic, comparison and rounding on that raw value. Whole numbers are scaled in by shifting
 * left 16 bits and out by shifting right. Sums and differences use raw values directly, while
 * fixed-by-fixed multiply and divide rescale with a shift; the ...Equal methods change this
 * instance, and the static operators return a new one.
 */
public class CFixedPoint
{
  public static final int FP_SHIFT = 16;
  public static final int FP_PI = 205887;
  /**
   * Raw value of 1.0; PlusPlus and MinusMinus step by it and FixedCeil divides by it.
   */
  private static final int FP_SHIFT_VALUE = 65536;
  /**
   * Raw scaled value, so 1.5 is stored as 98304.
   */
  public long m_iValue;

  public CFixedPoint()
  {
    this.m_iValue = 0L;
  }

  public CFixedPoint(CFixedPoint Fixed) {
    this.m_iValue = Fixed.m_iValue;
  }

  public CFixedPoint(long iValue) {
    // The argument is a whole number and gets scaled, so 3 becomes 196608, while Attribution(long)
    // stores its argument unscaled.
    this.m_iValue = (iValue << FP_SHIFT);
  }

  public static int Fixed2Int(CFixedPoint sFp) {
    // The arithmetic shift rounds toward negative infinity: 1.5 (98304) gives 1, and -1.5 (-98304)
    // gives -2.
    return (int)(sFp.m_iValue >> FP_SHIFT);
  }

  public static int Int2Fixed(int iValue) {
    return iValue << FP_SHIFT;
  }

  public void ResetState()
  {
    this.m_iValue = 0L;
  }

  public CFixedPoint Copy() {
    return new CFixedPoint(this);
  }

  public byte[] GetBytes() {
    // Writes the raw value as decimal digits in the platform default charset, so 1.0 comes out as
    // the text 65536.
    byte[] abyBufferToWrite = new byte[Long.toString(this.m_iValue).getBytes().length];
    for (int iIter = 0; iIter < abyBufferToWrite.length; iIter++) {
      abyBufferToWrite[iIter] = Long.toString(this.m_iValue).getBytes()[iIter];
    }
    return abyBufferToWrite;
  }

  public boolean SetBytes(byte[] abyBufferToRead)
  {
    try {
      // Reads back the raw decimal text from GetBytes; false comes only from a null buffer, and
      // non-numeric text makes parseLong throw.
      this.m_iValue = Long.parseLong(new String(abyBufferToRead));
      return true;
    }
    catch (NullPointerException nullPointerException) {
    }
    return false;
  }

  public void Attribution(CFixedPoint Fixed)
  {
    this.m_iValue = Fixed.m_iValue;
  }

  public void Attribution(int iIntForm) {
    this.m_iValue = (iIntForm << FP_SHIFT);
  }

  public void Attribution(long iLongForm) {
    this.m_iValue = iLongForm;
  }

  public void PlusEqual(CFixedPoint Fixed) {
    this.m_iValue += Fixed.m_iValue;
  }

  public void PlusEqual(int iIntForm) {
    this.m_iValue += (iIntForm << FP_SHIFT);
  }

  public void MinusEqual(CFixedPoint Fixed) {
    this.m_iValue -= Fixed.m_iValue;
  }

  public void MinusEqual(int iIntForm) {
    this.m_iValue -= (iIntForm << FP_SHIFT);
  }

  public void MultiplyEqual(CFixedPoint Fixed) {
    // The raw product carries the scale twice, so one shift removes it: 1.5 times 2.0 is 98304 *
    // 131072 = 12884901888, which shifted right 16 gives 196608, or 3.0.
    this.m_iValue = (this.m_iValue * Fixed.m_iValue >> FP_SHIFT);
  }

  public void MultiplyEqual(int iIntForm) {
    this.m_iValue *= iIntForm;
  }

  public void DivideEqual(CFixedPoint Fixed) {
    // Shifting the dividend first keeps the scale in the quotient: 3.0 over 2.0 is (196608 << 16)
    // / 131072 = 98304, or 1.5.
    this.m_iValue = ((this.m_iValue << FP_SHIFT) / Fixed.m_iValue);
  }

  public void DivideEqual(int iIntForm) {
    this.m_iValue /= iIntForm;
  }

  public void PlusPlus() {
    this.m_iValue += FP_SHIFT_VALUE;
  }

  public void MinusMinus() {
    this.m_iValue -= FP_SHIFT_VALUE;
  }

  public CFixedPoint Negation()
  {
    CFixedPoint Temp = new CFixedPoint();
    Temp.m_iValue = (-this.m_iValue);
    return Temp;
  }

  public static CFixedPoint Plus(CFixedPoint First, CFixedPoint Second)
  {
    CFixedPoint Temp = new CFixedPoint();
    Temp.m_iValue = (First.m_iValue + Second.m_iValue);
    return Temp;
  }

  public static CFixedPoint Plus(CFixedPoint First, int Second) {
    CFixedPoint Temp = new CFixedPoint();
    Temp.m_iValue = (First.m_iValue + (Second << FP_SHIFT));
    return Temp;
  }

  public static CFixedPoint Plus(int First, CFixedPoint Second) {
    CFixedPoint Temp = new CFixedPoint();
    Temp.m_iValue = ((First << FP_SHIFT) + Second.m_iValue);
    return Temp;
  }

  public static CFixedPoint Minus(CFixedPoint First, CFixedPoint Second) {
    CFixedPoint Temp = new CFixedPoint();
    Temp.m_iValue = (First.m_iValue - Second.m_iValue);
    return Temp;
  }

  public static CFixedPoint Minus(CFixedPoint First, int Second) {
    CFixedPoint Temp = new CFixedPoint();
    Temp.m_iValue = (First.m_iValue - (Second << FP_SHIFT));
    return Temp;
  }

  public static CFixedPoint Minus(int First, CFixedPoint Second) {
    CFixedPoint Temp = new CFixedPoint();
    Temp.m_iValue = ((First << FP_SHIFT) - Second.m_iValue);
    return Temp;
  }

  public static CFixedPoint Multiply(CFixedPoint First, CFixedPoint Second) {
    CFixedPoint Temp = new CFixedPoint();
    Temp.m_iValue = (First.m_iValue * Second.m_iValue >> FP_SHIFT);
    return Temp;
  }

  public static CFixedPoint Multiply(CFixedPoint First, int Second) {
    CFixedPoint Temp = new CFixedPoint();
    Temp.m_iValue = (First.m_iValue * Second);
    return Temp;
  }

  public static CFixedPoint Multiply(int First, CFixedPoint Second) {
    CFixedPoint Temp = new CFixedPoint();
    Temp.m_iValue = (First * Second.m_iValue);
    return Temp;
  }

  public static CFixedPoint Divide(CFixedPoint First, CFixedPoint Second) {
    CFixedPoint Temp = new CFixedPoint();
    Temp.m_iValue = ((First.m_iValue << FP_SHIFT) / Second.m_iValue);
    return Temp;
  }

  public static CFixedPoint Divide(CFixedPoint First, int Second) {
    CFixedPoint Temp = new CFixedPoint();
    Temp.m_iValue = (First.m_iValue / Second);
    return Temp;
  }

  public static CFixedPoint Divide(int First, CFixedPoint Second) {
    CFixedPoint Temp = new CFixedPoint();
    long iLocalTemp = First << FP_SHIFT;
    Temp.m_iValue = ((iLocalTemp << FP_SHIFT) / Second.m_iValue);
    return Temp;
  }

  public static CFixedPoint LeftShift(CFixedPoint iFixedPointNumber, int iShift)
  {
    CFixedPoint ReturnValue = new CFixedPoint();
    ReturnValue.m_iValue = (iFixedPointNumber.m_iValue << iShift);
    return ReturnValue;
  }

  public boolean Equals(CFixedPoint sFp) {
    return this.m_iValue == sFp.m_iValue;
  }

  public boolean Equals(int iInt) {
    return this.m_iValue == iInt << FP_SHIFT;
  }

  public boolean DiffersFrom(CFixedPoint sFp) {
    return this.m_iValue != sFp.m_iValue;
  }

  public boolean DiffersFrom(int iInt) {
    return this.m_iValue != iInt << FP_SHIFT;
  }

  public boolean GreaterThen(CFixedPoint sFp) {
    return this.m_iValue > sFp.m_iValue;
  }

  public boolean GreaterThen(int iInt) {
    return this.m_iValue > iInt << FP_SHIFT;
  }

  public boolean MinorThen(CFixedPoint sFp) {
    return this.m_iValue < sFp.m_iValue;
  }

  public boolean MinorThen(int iInt) {
    // Compares only the whole part, so 2.5 is not less than 2.
    return this.m_iValue >> FP_SHIFT < iInt;
  }

  public boolean GreaterOrEqualThen(CFixedPoint sFp) {
    return this.m_iValue >= sFp.m_iValue;
  }

  public boolean GreaterOrEqualThen(int iInt) {
    return this.m_iValue >= iInt << FP_SHIFT;
  }

  public boolean MinorOrEqualThen(CFixedPoint sFp) {
    return this.m_iValue <= sFp.m_iValue;
  }

  public boolean MinorOrEqualThen(int iInt) {
    return this.m_iValue <= iInt << FP_SHIFT;
  }

  public int FixedCeil() {
    int l_iResult = 0;
    // Adding one unit under 1.0 before a floor division rounds any fraction up: 65537 becomes
    // 131072, giving 2, while 65536 becomes 131071, giving 1.
    int l_iNumerator = (int)this.m_iValue - 1;
    l_iNumerator += FP_SHIFT_VALUE;
    if (l_iNumerator >= 0) {
      l_iResult = l_iNumerator / FP_SHIFT_VALUE;
    }
    else {
      // Java division truncates toward zero, so a negative numerator is divided as positive and
      // lowered by one if a remainder is left: raw -65536 gives numerator -1, quotient 0,
      // remainder 1, result -1.
      l_iResult = -(-l_iNumerator / FP_SHIFT_VALUE);
      if ((-l_iNumerator % FP_SHIFT_VALUE == 0)) l_iResult += 0; else {
        l_iResult--;
      }

    }

    return l_iResult;
  }

  /**
   * Returns the floor quotient at index 0 and a remainder at index 1; -7 by 3 truncates to -2, the
   * remainder 1 lowers it to -3, and the remainder becomes 3 - 1 = 2.
   */
  public int[] FixedFloorDivMod(int a_iNumerator, int a_iDenominator, int a_iFloor, int a_iMod)
  {
    int[] l_aiFloorAndMod = new int[2];

    if (a_iNumerator >= 0)
    {
      a_iFloor = a_iNumerator / a_iDenominator;
      a_iMod = a_iNumerator % a_iDenominator;
    }
    else
    {
      a_iFloor = -(-a_iNumerator / a_iDenominator);
      a_iMod = -a_iNumerator % a_iDenominator;
      if (a_iMod != 0)
      {
        a_iFloor--;
        a_iMod = a_iDenominator - a_iMod;
      }
    }

    l_aiFloorAndMod[0] = a_iFloor;
    l_aiFloorAndMod[1] = a_iMod;

    return l_aiFloorAndMod;
  }
}
