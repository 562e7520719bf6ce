/**
 * Provides whole-degree sine, cosine and tangent and a two-argument arctangent, all on CFixedPoint
 * values in which 65536 stands for 1.0. The constructor fills a quarter-wave sine table once.
 * FixedSin and FixedCos fold any degree count into 0..359, pick a quadrant, mirror the index into
 * that table and negate where needed, and FixedTan divides their two results. FixedArcTan does not
 * use the table; it evaluates a cubic in a ratio of x and |y| and then applies the sign of y.
 */
public class CAngle
{
    /**
     * Indexed by whole degrees 0..90; entry i holds sin(i°) times 65536, so entry 30 is 32768
     * (0.5) and entry 90 is 65536.
     */
    private CFixedPoint[] m_FixedSin;               //таблица значений синуса

    //-----------------------------------------------------------------------------
    //-- Конструктор класса
    //-----------------------------------------------------------------------------
    public CAngle()
    {
        LoadSinTable();
    }

    // синус для углов 0..90 градусов, 65536 = 1.0
    private void LoadSinTable()
    {
        // 91 slots so that both 0° and 90° are stored; each slot gets its own object because the
        // lines below set m_iValue on the elements in place.
        this.m_FixedSin = new CFixedPoint[91];
        for(int i=0;i<91;i++)
            m_FixedSin[i]=new CFixedPoint();

        this.m_FixedSin[0].m_iValue = 0;
        this.m_FixedSin[1].m_iValue = 1144;
        this.m_FixedSin[2].m_iValue = 2288;
        this.m_FixedSin[3].m_iValue = 3430;
        this.m_FixedSin[4].m_iValue = 4572;
        this.m_FixedSin[5].m_iValue = 5712;
        this.m_FixedSin[6].m_iValue = 6851;
        this.m_FixedSin[7].m_iValue = 7987;
        this.m_FixedSin[8].m_iValue = 9121;
        this.m_FixedSin[9].m_iValue = 10253;
        this.m_FixedSin[10].m_iValue = 11381;
        this.m_FixedSin[11].m_iValue = 12505;
        this.m_FixedSin[12].m_iValue = 13626;
        this.m_FixedSin[13].m_iValue = 14743;
        this.m_FixedSin[14].m_iValue = 15855;
        this.m_FixedSin[15].m_iValue = 16962;
        this.m_FixedSin[16].m_iValue = 18065;
        this.m_FixedSin[17].m_iValue = 19161;
        this.m_FixedSin[18].m_iValue = 20252;
        this.m_FixedSin[19].m_iValue = 21337;
        this.m_FixedSin[20].m_iValue = 22415;
        this.m_FixedSin[21].m_iValue = 23486;
        this.m_FixedSin[22].m_iValue = 24551;
        this.m_FixedSin[23].m_iValue = 25607;
        this.m_FixedSin[24].m_iValue = 26656;
        this.m_FixedSin[25].m_iValue = 27697;
        this.m_FixedSin[26].m_iValue = 28730;
        this.m_FixedSin[27].m_iValue = 29753;
        this.m_FixedSin[28].m_iValue = 30768;
        this.m_FixedSin[29].m_iValue = 31773;
        this.m_FixedSin[30].m_iValue = 32768;
        this.m_FixedSin[31].m_iValue = 33754;
        this.m_FixedSin[32].m_iValue = 34729;
        this.m_FixedSin[33].m_iValue = 35694;
        this.m_FixedSin[34].m_iValue = 36648;
        this.m_FixedSin[35].m_iValue = 37590;
        this.m_FixedSin[36].m_iValue = 38522;
        this.m_FixedSin[37].m_iValue = 39441;
        this.m_FixedSin[38].m_iValue = 40348;
        this.m_FixedSin[39].m_iValue = 41244;
        this.m_FixedSin[40].m_iValue = 42126;
        this.m_FixedSin[41].m_iValue = 42996;
        this.m_FixedSin[42].m_iValue = 43853;
        this.m_FixedSin[43].m_iValue = 44696;
        this.m_FixedSin[44].m_iValue = 45526;
        this.m_FixedSin[45].m_iValue = 46341;
        this.m_FixedSin[46].m_iValue = 47143;
        this.m_FixedSin[47].m_iValue = 47930;
        this.m_FixedSin[48].m_iValue = 48703;
        this.m_FixedSin[49].m_iValue = 49461;
        this.m_FixedSin[50].m_iValue = 50204;
        this.m_FixedSin[51].m_iValue = 50932;
        this.m_FixedSin[52].m_iValue = 51644;
        this.m_FixedSin[53].m_iValue = 52340;
        this.m_FixedSin[54].m_iValue = 53020;
        this.m_FixedSin[55].m_iValue = 53684;
        this.m_FixedSin[56].m_iValue = 54332;
        this.m_FixedSin[57].m_iValue = 54964;
        this.m_FixedSin[58].m_iValue = 55578;
        this.m_FixedSin[59].m_iValue = 56176;
        this.m_FixedSin[60].m_iValue = 56756;
        this.m_FixedSin[61].m_iValue = 57320;
        this.m_FixedSin[62].m_iValue = 57865;
        this.m_FixedSin[63].m_iValue = 58393;
        this.m_FixedSin[64].m_iValue = 58904;
        this.m_FixedSin[65].m_iValue = 59396;
        this.m_FixedSin[66].m_iValue = 59871;
        this.m_FixedSin[67].m_iValue = 60327;
        this.m_FixedSin[68].m_iValue = 60764;
        this.m_FixedSin[69].m_iValue = 61184;
        this.m_FixedSin[70].m_iValue = 61584;
        this.m_FixedSin[71].m_iValue = 61966;
        this.m_FixedSin[72].m_iValue = 62329;
        this.m_FixedSin[73].m_iValue = 62673;
        this.m_FixedSin[74].m_iValue = 62998;
        this.m_FixedSin[75].m_iValue = 63303;
        this.m_FixedSin[76].m_iValue = 63590;
        this.m_FixedSin[77].m_iValue = 63857;
        this.m_FixedSin[78].m_iValue = 64104;
        this.m_FixedSin[79].m_iValue = 64332;
        this.m_FixedSin[80].m_iValue = 64541;
        this.m_FixedSin[81].m_iValue = 64730;
        this.m_FixedSin[82].m_iValue = 64899;
        this.m_FixedSin[83].m_iValue = 65048;
        this.m_FixedSin[84].m_iValue = 65177;
        this.m_FixedSin[85].m_iValue = 65287;
        this.m_FixedSin[86].m_iValue = 65377;
        this.m_FixedSin[87].m_iValue = 65447;
        this.m_FixedSin[88].m_iValue = 65497;
        this.m_FixedSin[89].m_iValue = 65527;
        this.m_FixedSin[90].m_iValue = 65536;
    }

    // приближение арктангенса полиномом третьей степени
    public CFixedPoint FixedArcTan(CFixedPoint x, CFixedPoint y)
    {
        CFixedPoint pi = new CFixedPoint();
        pi.m_iValue= CFixedPoint.FP_PI;
        CFixedPoint r= new CFixedPoint();
        CFixedPoint angle= new CFixedPoint();
        // coeff_1 is a quarter of pi and coeff_2 three quarters; they are the results when r is
        // zero in the right and the left half-plane.
        CFixedPoint coeff_1= CFixedPoint.Divide(pi,4);
        CFixedPoint coeff_2= CFixedPoint.Multiply(3,coeff_1);
        CFixedPoint const_1= new CFixedPoint();
        const_1.m_iValue= 12864L;
        CFixedPoint const_2= new CFixedPoint();
        const_2.m_iValue= 64336L;

        // Using |y| folds the lower half-plane onto the upper one; the sign of y is put back at
        // the end.
        CFixedPoint abs_y= Utils.AbsOf(y);

        // For x ≥ 0, r = (x − |y|)/(x + |y|) and the angle is coeff_1 − const_2·r + const_1·r³; x
        // = y = 1 gives r = 0 and so pi/4.
        if( x.GreaterOrEqualThen(0))
        {
            // Skipped when x and |y| are both zero, leaving angle as it was created.
            if(CFixedPoint.Plus(x,abs_y).DiffersFrom(0))
            {
                r.Attribution(CFixedPoint.Divide(CFixedPoint.Minus(x,abs_y),CFixedPoint.Plus(x,abs_y)));
                angle.Attribution(CFixedPoint.Minus(        CFixedPoint.Multiply( const_1,CFixedPoint.Multiply(r,CFixedPoint.Multiply(r,r)) ),
                        CFixedPoint.Minus(    CFixedPoint.Multiply(const_2,r),coeff_1)        ));
            }
        }
        else
        {
            // For x < 0, r = (x + |y|)/(|y| − x) and the cubic starts from coeff_2; x = −1, y = 1
            // gives r = 0 and 3·pi/4.
            if( CFixedPoint.Minus(abs_y,x).DiffersFrom(0))
            {
                r.Attribution( CFixedPoint.Divide(CFixedPoint.Plus(x,abs_y),CFixedPoint.Minus(abs_y,x)));
                angle.Attribution(CFixedPoint.Minus(  CFixedPoint.Multiply( const_1,CFixedPoint.Multiply(r,CFixedPoint.Multiply(r,r)) ),
                        CFixedPoint.Minus(    CFixedPoint.Multiply(const_2,r),coeff_2)        ));
            }
        }
        // Negative y mirrors the angle below the x axis.
        if(y.MinorThen(0))
            return angle.Negation();
        else return angle;
    }

    public CFixedPoint FixedSin(int angle)
    {
        CFixedPoint l_fpResult = new CFixedPoint();
        int l_iAbsAngle;
        if(angle >= 0)
            l_iAbsAngle = angle;
        else
            l_iAbsAngle = -angle;
        // A negative int remainder stays negative, so adding 360 and taking the remainder again
        // keeps alfa in 0..359.
        int alfa = ((l_iAbsAngle % 360) + 360) % 360;

        // The quadrant 0..3 chooses the table index and the sign; sine is negative in quadrants 2
        // and 3.
        int quadrante = alfa / 90;

        switch(quadrante)
        {
            case 0: l_fpResult.Attribution(this.m_FixedSin[alfa]); break;
            // Uses sin(180° − a) = sin(a) so the index stays within 0..90; alfa 150 reads entry
            // 30.
            case 1: l_fpResult.Attribution(this.m_FixedSin[180 - alfa]); break;
            case 2: l_fpResult.Attribution(this.m_FixedSin[alfa - 180].Negation()); break;
            case 3: l_fpResult.Attribution(this.m_FixedSin[360 - alfa].Negation()); break;
        }

        // Sine is odd, so the sign removed at the start is restored. For example, −200 folds to
        // 200, which is quadrant 2 and reads −entry 20 = −22415. The final negation then gives
        // 22415, matching sin(160°).
        if(angle >= 0)
            return l_fpResult;
        else
            return l_fpResult.Negation();
    }

    public CFixedPoint FixedCos(int angle)
    {
        CFixedPoint l_fpResult = new CFixedPoint();
        int l_iAbsAngle;
        if(angle >= 0)
            l_iAbsAngle = angle;
        else
            l_iAbsAngle = -angle;
        int alfa = ((l_iAbsAngle % 360) + 360) % 360;

        int quadrante = alfa / 90;

        // Cosine is even, so the input sign is dropped and never restored; each case shifts alfa
        // by 90° to reuse the sine table, e.g. 120 is quadrant 1 and reads −entry 30 = −32768,
        // i.e. −0.5.
        switch(quadrante)
        {
            case 0: l_fpResult.Attribution(this.m_FixedSin[90 - alfa]); break;
            case 1: l_fpResult.Attribution(this.m_FixedSin[alfa - 90].Negation()); break;
            case 2: l_fpResult.Attribution(this.m_FixedSin[270 - alfa].Negation()); break;
            case 3: l_fpResult.Attribution(this.m_FixedSin[alfa - 270]); break;
        }

        return l_fpResult;
    }

    public CFixedPoint FixedTan(int angle)
    {
        // Both calls fold the angle the same way; 45 gives entry 45 over entry 45, 46341/46341.
        return CFixedPoint.Divide(FixedSin(angle), FixedCos(angle));
    }
}
