package org.pelritra.math;

/**
 * <p>
 * This library provides special mathematical functions that are complement to
 * the functions that may be found in the standard math library.
 * </p>
 */
public final class SpecialFunctions {

    private static final double[] coeffsErfInv = {
        0.2402591609829563,
       -0.016533031601500228,
       -4.299839193172402e-05,
       -1.5928322332754105e-07,
       -6.191093135129349e-10,
       -2.430197415072646e-12,
       -9.56093675880008e-15,
       -3.763537981945806e-17,
       -1.4816657464674657e-19
    };

    private static final double[] coeffsSinh = {
        0.1730421940471796,
        0.08759422192276048,
        0.00107947777456713,
        6.37484926075e-06,
        2.202366404e-08,
        4.98794e-11,
        7.973e-14,
        9e-17
    };

    private static final double[] coeffsTanh = {
       -0.2582875664363471,
       -0.11836106330053497,
        0.009869442648006398,
       -0.000835798662344582,
        7.0904321198943e-05,
       -6.01642431812e-06,
        5.105241908e-07,
       -4.3320729077e-08,
        3.675999055e-09,
       -3.11928496e-10,
        2.6468828e-11,
       -2.246023e-12,
        1.90587e-13,
       -1.6172e-14,
        1.372e-15,
       -1.16e-16,
        9e-18
    };

    private static final double[] coeffsAsinh = {
        -0.12820039911738187,
        -0.05881176118995177,
        0.004727465432212481,
        -0.0004938363162653618,
        5.850620705855741e-05,
        -7.466998328931368e-06,
        1.00116935835582e-06,
        -1.3903543858708333e-07,
        1.9823169483172795e-08,
        -2.8847468417848845e-09,
        4.2672965467159937e-10,
        -6.397608465436636e-11,
        9.699168608906471e-12,
        -1.4844276972043772e-12,
        2.290373793902745e-13,
        -3.5588395132732646e-14,
        5.563969408005679e-15,
        -8.746250959962468e-16,
        1.381524884452669e-16,
        -2.1916688282900364e-17,
        3.490465852482756e-18
    };

    private static final double[] coeffsAtanh = {
        0.0943951023931955,
        0.04919843705578616,
        0.002102593522455433,
        0.00010735544497761166,
        5.978267249293031e-06,
        3.505062030889135e-07,
        2.1263743437653402e-08,
        1.3216945357155272e-09,
        8.36587550117807e-11,
        5.370503749311002e-12,
        3.4866594701571077e-13,
        2.284549509603433e-14,
        1.508407105944793e-15,
        1.0024188168041091e-16,
        6.69867473816507e-18,
        4.497954546494931e-19
    };

    private static final double[] coeffsGamma = {
        0.00857119559098933,
        0.004415381324841007,
        0.05685043681599363,
        -0.00421983539641856,
        0.0013268081812124603,
        -0.00018930245297988805,
        3.606925327441245e-05,
        -6.056761904460864e-06,
        1.0558295463022833e-06,
        -1.811967365542384e-07,
        3.117724964715322e-08,
        -5.354219639019687e-09,
        9.193275519859589e-10,
        -1.5779412802883398e-10,
        2.7079806229349544e-11,
        -4.64681865382573e-12,
        7.97335019200742e-13,
        -1.368078209830916e-13,
        2.3473194865638007e-14,
        -4.027432614949067e-15,
        6.910051747372101e-16,
        -1.185584500221993e-16,
        2.034148542496374e-17,
        -3.490054341717406e-18,
        5.987993856485306e-19,
        -1.027378057872228e-19
    };

    private static final double[] coeffsStirling = {
        0.16663894804518634,
        -1.384948176067564e-05,
        9.81082564692473e-09,
        -1.809129475572494e-11,
        6.221098041892606e-14,
        -3.399615005417722e-16,
        2.683181998482699e-18
    };

    private static final double[] coeffsErf = {
        -0.049046121234691806,
        -0.14226120510371365,
        0.010035582187599796,
        -0.0005768764699767485,
        2.741993125219606e-05,
        -1.1043175507344507e-06,
        3.8488755420345036e-08,
        -1.1808582533875466e-09,
        3.2334215826050907e-11,
        -7.991015947004549e-13,
        1.7990725113961456e-14,
        -3.718635487818693e-16,
        7.103599003714253e-18,
        -1.2612455119155226e-19
    };

    private static final double[] coeffsErfc = {
        -0.0696013466023095,
        -0.04110133936262089,
        0.003914495866689627,
        -0.0004906395650548979,
        7.157479001377036e-05,
        -1.1530716341312328e-05,
        1.9946705902019974e-06,
        -3.642666471599223e-07,
        6.944372610005012e-08,
        -1.371220902104366e-08,
        2.7883896610071373e-09,
        -5.814164724331161e-10,
        1.2389204917527532e-10,
        -2.6906391453067435e-11,
        5.942614350847911e-12,
        -1.3323867357581197e-12,
        3.0280468061771323e-13,
        -6.966648814941033e-14,
        1.620854541053923e-14,
        -3.809934465250492e-15,
        9.040487815978831e-16,
        -2.1640061950896072e-16,
        5.222102233995855e-17,
        -1.2697296023645554e-17,
        3.1091455042761977e-18,
        -7.663762920320386e-19,
        1.9008192513627452e-19
    };

    private static final double[] coeffsErfcTail = {
        0.07151793102029248,
        -0.026532434337606717,
        0.0017111539779208558,
        -0.00016375166345851787,
        1.9871293500552038e-05,
        -2.843712412766555e-06,
        4.6061613089631305e-07,
        -8.227753025879209e-08,
        1.5921418727709012e-08,
        -3.295071362252843e-09,
        7.223439760400556e-10,
        -1.6648558133987297e-10,
        4.010392588237665e-11,
        -1.004816214425731e-11,
        2.608275913300334e-12,
        -6.991110560404025e-13,
        1.9294923332617072e-13,
        -5.470131188754331e-14,
        1.5896633097626975e-14,
        -4.726893980197555e-15,
        1.4358733767849847e-15,
        -4.449510561817358e-16,
        1.4048108847682335e-16,
        -4.5138183877642106e-17,
        1.474521541045133e-17,
        -4.8926214069457765e-18,
        1.6476121414106467e-18,
        -5.626817176329408e-19,
        1.9474433822320786e-19
    };

    /**
     * Computes the inverse hyperbolic cosine of z
     *
     * @param z the argument
     * @return arccosh(z)
     */
    public static double acosh(final double z) {
        if (Double.isNaN(z) || z < 1) {
            return Double.NaN;
        }
        // Below the cutoff, z * z - 1 stays well within double range. Above it the sqrt term is
        // dropped, and the log of z is corrected by a fixed additive constant instead.
        return z < 9.490626562E7 ? Math.log(z + Math.sqrt(z * z - 1)) : Math.log(z) + 6.931471805599453e-1;
    }

    /**
     * Computes the inverse hyperbolic sine of z
     *
     * @param z the argument
     * @return arcsinh(z)
     */
    public static double asinh(final double z) {
        final double ra = Math.abs(z);
        double s;
        if (Double.isNaN(z)) {
            s = Double.NaN;
        } else if (ra <= 1.05367e-8) {
            s = z;
        } else if (ra <= 1) {
            // On |z| <= 1 the argument 2z^2 - 1 spans [-1, 1], so the series is evaluated in its
            // valid range. The result is then scaled by z, which keeps it odd.
            s = (evaluateChebyshev(2 * z * z - 1, coeffsAsinh) + 1) * z;
        } else if (ra < 9.490626562E7) {
            s = Math.log(ra + Math.sqrt(ra * ra + 1));
        } else {
            s = Math.log(ra) + 6.931471805599453e-1;
        }
        // The series branches already carry the sign of z, the others work on |z|, so the sign of
        // z is copied onto the result here. NaN compares false and stays NaN.
        return copySign(s, z);
    }

    /**
     * Computes the inverse hyperbolic tangent of z
     *
     * @param z the argument
     * @return arctanh(z)
     */
    public static double atanh(final double z) {
        final double ra = Math.abs(z);
        double s;
        if (Double.isNaN(z)) {
            s = Double.NaN;
        } else if (ra < 1.82501e-8) {
            s = z;
        } else if (ra <= 0.5) {
            // For |z| <= 0.5, 8z^2 - 1 spans [-1, 1]. For example, z = 0.5 gives 8 * 0.25 - 1 = 1.
            s = (evaluateChebyshev(8 * z * z - 1, coeffsAtanh) + 1) * z;
        } else if (ra < 1) {
            s = Math.log((1 + z) / (1 - z)) * 0.5;
        } else if (ra == 1) {
            // At |z| = 1 the result is an infinity carrying the sign of z. Beyond 1 it is NaN.
            s = copySign(Double.POSITIVE_INFINITY, z);
        } else {
            s = Double.NaN;
        }
        return s;
    }

    /**
     * Computes the hyperbolic cosine of z
     *
     * @param z the argument
     * @return cosh(z)
     */
    public static double cosh(final double z) {
        // exp(|z|) is computed before the NaN check. A NaN input makes it NaN, but the branch
        // below still returns NaN, and the cosh symmetry comes from using |z|.
        final double ra = Math.exp(Math.abs(z));
        double s;
        if (Double.isNaN(z)) {
            s = Double.NaN;
        } else if (Double.isInfinite(z)) {
            // Both infinities give exp(|z|), positive infinity.
            s = ra;
        } else {
            if (ra < 9.490626562E7) {
                s = 0.5 * (ra + 1 / ra);
            } else {
                // For large exp(|z|) the 1/ra term is below double precision relative to ra, so it
                // is dropped.
                s = 0.5 * ra;
            }
        }
        return s;
    }

    /**
     * Reduces |z| by multiples of pi/2 and evaluates a Chebyshev series on
     * the remainder; arguments above 4.5036e15 give NaN.
     *
     * @param z the argument
     * @return the computed value
     */
    public static double erfInv(final double z) {
        final double az = Math.abs(z);
        // Past this bound, az can no longer be split into integer and fractional parts by the int
        // casts below.
        if (az > 4.5036e15) {
            return Double.NaN;
        }
        // The integer and fractional parts of az are scaled separately, so that large az loses
        // less precision in the product.
        final double ipart = (int) az;
        final double scaled = ipart * 0.625;
        final double whole = (int) scaled;
        // scaled fraction plus the remaining part of az * 2/pi
        double x = scaled - whole + (az - ipart) * 0.625 + az * 0.011619772367581343;
        final double i = (int) x;
        x = x - i;
        // The parity of the combined whole part decides whether x is mirrored to 1 - x and whether
        // the result is negated at the end.
        final int r = (int) ((whole + i) % 2.0);
        if (r == 1) {
            x = 1 - x;
        }
        double z2;
        // An exact zero remainder returns an infinity, which is signed below.
        if (x == 0) {
            z2 = Double.POSITIVE_INFINITY;
        } else if (x <= 1.82501e-8) {
            // x is the angle in units of pi/2: cot(pi/2 * x) is 2/pi / x here.
            z2 = 0.6366197723675814 / x;
        } else if (x <= 0.25) {
            z2 = (evaluateChebyshev(32 * x * x - 1, coeffsErfInv) + 0.5) / x;
        } else if (x <= 0.5) {
            z2 = (evaluateChebyshev(8 * x * x - 1, coeffsErfInv) + 0.5) / (x * 0.5);
            // Each of these steps applies the map 0.5 * (w * w - 1) / w. The outer intervals apply
            // it once or twice more to the series value, after taking a correspondingly scaled
            // argument.
            z2 = 0.5 * (z2 * z2 - 1) / z2;
        } else {
            z2 = (evaluateChebyshev(2 * x * x - 1, coeffsErfInv) + 0.5) / (x * 0.25);
            z2 = 0.5 * (z2 * z2 - 1) / z2;
            z2 = 0.5 * (z2 * z2 - 1) / z2;
        }
        // For z == 0 the sign is left as computed rather than copied from zero.
        if (z != 0) {
            z2 = copySign(z2, z);
        }
        return r == 1 ? -z2 : z2;
    }

    /**
     * Evaluates a Chebyshev series
     *
     * @param x the evaluation abscissa
     * @param ch the Chebyshev series
     * @return the value of the Chebyshev series evaluated at point
     */
    private static double evaluateChebyshev(final double x, final double[] ch) {
        double b0 = 0;
        double b1 = 0;
        double b2 = 0;
        final double x2 = 2.0 * x;
        for (int i = ch.length - 1; i >= 0; i--) {
            b2 = b1;
            b1 = b0;
            b0 = x2 * b1 - b2 + ch[i];
        }
        return 0.5 * (b0 - b2);
    }

    /**
     * The error function erf(x)
     *
     * @param z the argument
     * @return erf(z)
     */
    public static double erf(final double z) {
        final double az = Math.abs(z);
        if (az <= 1.49012e-8) {
            return 2.0 * z / 1.772453850905516e+0;
        } else if (az <= 1) {
            // On |z| <= 1, 2z^2 - 1 stays in [-1, 1], and multiplying by z keeps erf odd.
            return z * (evaluateChebyshev(2 * z * z - 1, coeffsErf) + 1);
        } else if (az < 6.013687357) {
            // erfc is called with |z| here, so its tail branches apply. The sign is restored
            // afterwards.
            return copySign(1.0 - erfc(az), z);
        } else {
            // From this cutoff on, erf is 1 to double precision. NaN also falls through to this
            // branch, and copySign then returns 1.0.
            return copySign(1.0, z);
        }
    }

    /**
     * The complementary error function erfc(x)
     *
     * @param z the argument
     * @return erfc(z)
     */
    public static double erfc(final double z) {
        // For z at or below the negative cutoff, erfc is 2 to double precision. A NaN input is not
        // caught here.
        if (z <= -6.013687357) {
            return 2;
        }
        double x;
        final double az = Math.abs(z);
        if (az < 1.49012e-8) {
            x = 2.0 * z / 1.772453850905516;
        } else {
            final double az2 = az * az;
            if (az < 1) {
                x = (evaluateChebyshev(2 * az2 - 1, coeffsErf) + 1) * z;
                // The small-|z| and |z| < 1 branches both compute erf and return 1 - erf.
                return 1 - x;
            } else if (az2 <= 4) {
                // On 1 <= |z| <= 2, (8/az^2 - 5)/3 maps the interval onto [-1, 1]. For az = 1 this
                // gives (8 - 5)/3 = 1, and for az = 2 it gives (2 - 5)/3 = -1.
                final double y = Math.exp(-az2) / az * (evaluateChebyshev((8.0 / az2 - 5.0) / 3.0, coeffsErfc) + 0.5);
                if (z < 0) {
                    // The series gives erfc(|z|). For negative z, the reflection erfc(z) = 2 -
                    // erfc(|z|) is used.
                    return 2 - y;
                }
                return y;
            } else {
                // For |z| > 2, 8/az^2 - 1 falls in (-1, 1), and it tends to -1 as |z| grows.
                final double y = Math.exp(-az2) / az * (evaluateChebyshev(8.0 / az2 - 1.0, coeffsErfcTail) + 0.5);
                if (z < 0) {
                    return 2 - y;
                }
                return y;
            }
        }
        return 1 - x;
    }

    /**
     * Computes the Gamma function. A negative integer argument yields NaN,
     * arguments above 171.614 give positive infinity and arguments below
     * -170.56 give zero.
     *
     * @param x the argument
     * @return Gamma(x)
     */
    public static double gamma(final double x) {

        final double ax = Math.abs(x);
        if (ax <= 10) {
            // Series on the fractional part, then recurrence for |x| <= 10
            int y = (int) x;
            if (x < 0) {
                y--;
            }
            final double frac = x - y;
            final double g = evaluateChebyshev(2 * frac - 1, coeffsGamma) + 0.9375;
            // g is the series value for the frac offset. y - 1 is the number of recurrence steps:
            // up by multiplication, or down by division.
            y -= 1;
            if (y == 0) {
                return g;
            } else if (y < 0) {
                // Downward recurrence
                y = -y;
                if (x == 0) {
                    return Double.NaN;
                } else if (frac < 5.562684646268003e-309) {
                    return Double.POSITIVE_INFINITY;
                } else if (x < 0 && (y - 2) + x == 0) {
                    return Double.NaN;
                }
                double r = g;
                for (int i = 0; i < y; ++i) {
                    // Divides by x, x+1, ..., x+y-1 to step down from the series range to x.
                    r /= x + i;
                }
                return r;
            } else {
                // Upward recurrence
                double r = g;
                for (int i = 1; i <= y; ++i) {
                    // Multiplies by frac+1, ..., frac+y to step up to x.
                    r *= i + frac;
                }
                return r;
            }
        } else if (x > 171.614) {
            // The value is so large that an overflow will occur.
            return Double.POSITIVE_INFINITY;
        } else if (x < -170.560) {
            return 0.0;
        } else {
            // Stirling's formula for |x| > 10, with reflection for negative x
            double r;
            {
                double lneps = 0;
                final double y = ax;
                final double t = (y - 0.5) * Math.log(y) - y + 0.9189385332046727;
                // Inside this else branch |x| > 10 always holds, so the NaN branch is never taken.
                if (y < 10) {
                    lneps = Double.NaN;
                } else if (y < 9.490626562E7) {
                    // u = 10/y lies in (0, 1), so 2u^2 - 1 stays in [-1, 1] for the correction
                    // series.
                    double u = 10 / y;
                    final double sp = evaluateChebyshev(2.0 * u * u - 1, coeffsStirling);
                    lneps = sp / y;
                } else if (y < 1.39118e11) {
                    // For very large y only the leading correction term 1/(12y) is significant,
                    // and past the next bound even that term is negligible.
                    lneps = 1 / (12.0 * y);
                } else {
                    lneps = 0;
                }
                r = Math.exp(t + lneps);
            }
            if (x < 0) {
                // Remove numerical garbage so that
                // integers give the correct value.
                final double z = Math.sin(Math.PI * ax);
                // sin of pi times an integer is not exactly 0 in floating point, so integers are
                // also detected by rounding. A negative integer has a pole and returns NaN.
                if (z == 0 || Math.round(ax) == ax) {
                    return Double.NaN;
                }
                // For negative x, Gamma(|x|) is mapped through the reflection formula.
                return -Math.PI / (ax * z * r);
            }
            return r;
        }
    }

    /**
     * Computes the hyperbolic sine of z
     *
     * @param z the argument
     * @return sinh(z)
     */
    public static double sinh(final double z) {
        double s;
        double t;
        final double az = Math.abs(z);
        if (Double.isNaN(z)) {
            s = Double.NaN;
        } else if (Double.isInfinite(az)) {
            s = z;
        } else if (az < 2.58096e-8) {
            // Below this bound sinh(z) equals z to double precision.
            s = z;
        } else if (az <= 1) {
            s = (evaluateChebyshev(2 * z * z - 1, coeffsSinh) + 1) * z;
        } else {
            t = Math.exp(az);
            if (t >= 9.490626562E7) {
                // Past the cutoff, 1/t is negligible against t.
                s = copySign(t * 0.5, z);
            } else {
                s = copySign((t - 1 / t) * 0.5, z);
            }
        }
        return s;
    }

    /**
     * Computes the hyperbolic tangent of z
     *
     * @param z the argument
     * @return tanh(z)
     */
    public static double tanh(final double z) {
        final double az = Math.abs(z);
        double s;
        double c;
        if (Double.isNaN(z)) {
            s = Double.NaN;
        } else if (az < 1.82501e-8) {
            s = z;
        } else if (az <= 1) {
            s = (evaluateChebyshev(2 * z * z - 1, coeffsTanh) + 1) * z;
        } else if (az < 7.977294885) {
            c = Math.exp(az);
            final double ec = 1 / c;
            s = (c - ec) / (c + ec);
            s = copySign(s, z);
        } else {
            s = copySign(1.0, z);
        }
        return s;
    }

    /**
     * Sign transfer by comparison only: a NaN source counts as non-negative, and -0.0 as a source
     * keeps tgt's sign as is. With tgt = -3 and src = 2 the result is 3.
     */
    private static double copySign(final double tgt, final double src) {
        if (tgt < 0.0) {
            return src < 0.0 ? tgt : -tgt;
        }
        return src < 0.0 ? -tgt : tgt;

    }

}
