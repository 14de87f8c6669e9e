/*
 * Double-precision special functions: acosh, asinh and atanh, a cotangent with its own argument
 * reduction, erf, erfc, factorial and gamma. Most split their input into ranges: tiny or huge
 * inputs get a closed form, while middle ranges map the input onto [-1, 1] and sum a fixed
 * coefficient table through chebyshevSum. copySign restores the sign of odd results, and erf calls
 * erfc for |x| past 1.
 */
package com.prirevik.common.expression;

public final class SpecialFunctions {
   private static final double[] cotPiCoefficients = new double[]{0.2402591609829563D, -0.016533031601500228D, -4.299839193172402E-5D, -1.5928322332754105E-7D, -6.191093135129349E-10D, -2.430197415072646E-12D, -9.56093675880008E-15D, -3.763537981945806E-17D, -1.4816657464674657E-19D};
   private static final double[] asinhCoefficients = new double[]{-0.12820039911738187D, -0.05881176118995177D, 0.004727465432212481D, -4.938363162653618E-4D, 5.850620705855741E-5D, -7.466998328931368E-6D, 1.00116935835582E-6D, -1.3903543858708333E-7D, 1.9823169483172795E-8D, -2.8847468417848845E-9D, 4.2672965467159937E-10D, -6.397608465436636E-11D, 9.699168608906471E-12D, -1.4844276972043772E-12D, 2.290373793902745E-13D, -3.5588395132732646E-14D, 5.563969408005679E-15D, -8.746250959962468E-16D, 1.381524884452669E-16D, -2.1916688282900364E-17D, 3.490465852482756E-18D};
   private static final double[] atanhCoefficients = new double[]{0.0943951023931955D, 0.04919843705578616D, 0.002102593522455433D, 1.0735544497761166E-4D, 5.978267249293031E-6D, 3.505062030889135E-7D, 2.1263743437653402E-8D, 1.3216945357155272E-9D, 8.36587550117807E-11D, 5.370503749311002E-12D, 3.4866594701571077E-13D, 2.284549509603433E-14D, 1.508407105944793E-15D, 1.0024188168041091E-16D, 6.69867473816507E-18D, 4.497954546494931E-19D};
   private static final double[] gammaCoefficients = new double[]{0.00857119559098933D, 0.004415381324841007D, 0.05685043681599363D, -0.00421983539641856D, 0.0013268081812124603D, -1.8930245297988805E-4D, 3.606925327441245E-5D, -6.056761904460864E-6D, 1.0558295463022833E-6D, -1.811967365542384E-7D, 3.117724964715322E-8D, -5.354219639019687E-9D, 9.193275519859589E-10D, -1.5779412802883398E-10D, 2.7079806229349544E-11D, -4.64681865382573E-12D, 7.97335019200742E-13D, -1.368078209830916E-13D, 2.3473194865638007E-14D, -4.027432614949067E-15D, 6.910051747372101E-16D, -1.185584500221993E-16D, 2.034148542496374E-17D, -3.490054341717406E-18D, 5.987993856485306E-19D, -1.027378057872228E-19D};
   private static final double[] stirlingCoefficients = new double[]{0.16663894804518634D, -1.384948176067564E-5D, 9.81082564692473E-9D, -1.809129475572494E-11D, 6.221098041892606E-14D, -3.399615005417722E-16D, 2.683181998482699E-18D};
   private static final double[] erfCoefficients = new double[]{-0.049046121234691806D, -0.14226120510371365D, 0.010035582187599796D, -5.768764699767485E-4D, 2.741993125219606E-5D, -1.1043175507344507E-6D, 3.8488755420345036E-8D, -1.1808582533875466E-9D, 3.2334215826050907E-11D, -7.991015947004549E-13D, 1.7990725113961456E-14D, -3.718635487818693E-16D, 7.103599003714253E-18D, -1.2612455119155226E-19D};
   private static final double[] erfcCoefficients = new double[]{-0.0696013466023095D, -0.04110133936262089D, 0.003914495866689627D, -4.906395650548979E-4D, 7.157479001377036E-5D, -1.1530716341312328E-5D, 1.9946705902019974E-6D, -3.642666471599223E-7D, 6.944372610005012E-8D, -1.371220902104366E-8D, 2.7883896610071373E-9D, -5.814164724331161E-10D, 1.2389204917527532E-10D, -2.6906391453067435E-11D, 5.942614350847911E-12D, -1.3323867357581197E-12D, 3.0280468061771323E-13D, -6.966648814941033E-14D, 1.620854541053923E-14D, -3.809934465250492E-15D, 9.040487815978831E-16D, -2.1640061950896072E-16D, 5.222102233995855E-17D, -1.2697296023645554E-17D, 3.1091455042761977E-18D, -7.663762920320386E-19D, 1.9008192513627452E-19D};
   private static final double[] erfcTailCoefficients = new double[]{0.07151793102029248D, -0.026532434337606717D, 0.0017111539779208558D, -1.6375166345851787E-4D, 1.9871293500552038E-5D, -2.843712412766555E-6D, 4.6061613089631305E-7D, -8.227753025879209E-8D, 1.5921418727709012E-8D, -3.295071362252843E-9D, 7.223439760400556E-10D, -1.6648558133987297E-10D, 4.010392588237665E-11D, -1.004816214425731E-11D, 2.608275913300334E-12D, -6.991110560404025E-13D, 1.9294923332617072E-13D, -5.470131188754331E-14D, 1.5896633097626975E-14D, -4.726893980197555E-15D, 1.4358733767849847E-15D, -4.449510561817358E-16D, 1.4048108847682335E-16D, -4.5138183877642106E-17D, 1.474521541045133E-17D, -4.8926214069457765E-18D, 1.6476121414106467E-18D, -5.626817176329408E-19D, 1.9474433822320786E-19D};

   /**
    * NaN or x below 1 gives NaN; otherwise the result is ln(x + sqrt(x*x - 1)), or for large x its
    * limit ln(2x), taken as ln(x) + ln 2. For example acosh(1) = ln 1 = 0.
    */
   public static double acosh(double x) {
      return !Double.isNaN(x) && !(x < 1.0D) ? (x < 9.490626562E7D ? Math.log(x + Math.sqrt(x * x - 1.0D)) : Math.log(x) + 0.6931471805599453D) : Double.NaN;
   }

   /**
    * The series branches already carry the sign of x; the others work on |x|, so the sign of x is
    * copied onto the result at the end, and asinh(-x) is always -asinh(x).
    */
   public static double asinh(double x) {
      double ax = Math.abs(x);
      double result;
      if (Double.isNaN(x)) {
         result = Double.NaN;
      } else if (ax <= 1.05367E-8D) {
         result = x;
      } else if (ax <= 1.0D) {
         // 2x*x - 1 maps |x| in [0, 1] onto [-1, 1]: x = 0 gives -1 and x = 1 gives 1.
         result = (chebyshevSum(2.0D * x * x - 1.0D, asinhCoefficients) + 1.0D) * x;
      } else if (ax < 9.490626562E7D) {
         result = Math.log(ax + Math.sqrt(ax * ax + 1.0D));
      } else {
         // ln(2 ax) is taken as ln(ax) + ln 2, so ax*ax, which would overflow for huge ax, is
         // never formed.
         result = Math.log(ax) + 0.6931471805599453D;
      }

      return copySign(result, x);
   }

   /**
    * Returns x for tiny |x|, infinity with the sign of x at exactly plus or minus 1, and NaN for
    * |x| > 1 or NaN input.
    */
   public static double atanh(double x) {
      double ax = Math.abs(x);
      if (!Double.isNaN(x) && ax < 1.82501E-8D) {
         return x;
      } else if (ax <= 0.5D) {
         // 8x*x - 1 maps |x| in [0, 0.5] onto [-1, 1]; x = 0.5 gives 1.
         return (chebyshevSum(8.0D * x * x - 1.0D, atanhCoefficients) + 1.0D) * x;
      } else {
         return ax < 1.0D ? 0.5D * Math.log((x + 1.0D) / (1.0D - x)) : (ax == 1.0D ? Double.POSITIVE_INFINITY * x : Double.NaN);
      }
   }

   /**
    * Reduces |x| to a fraction sxt of a quarter period and sums the series for sxt up to 0.25.
    * Past that it applies cot 2a = (cot^2 a - 1) / (2 cot a) once or twice, then restores
    * reflection and sign. |x| above the cutoff gives NaN.
    */
   public static double cotPi(double x) {
      double ax = Math.abs(x);
      if (ax > 4.5036E15D) {
         return Double.NaN;
      } else {
         // Reduce the argument into quarter periods; the parity decides whether the result is reflected.
         double cox = (int)ax;
         // 0.625 + 0.011619772367581343 = 2/pi, so sx is ax * 2/pi less coxT, the whole part of
         // 0.625 * cox, which is removed first to keep sx small. For x = 1, sx = 0.6366...,
         // reflected is 0 and sxt = 0.6366...
         double coxR = 0.625D * cox;
         double coxT = (int)coxR;
         double sx = coxR - coxT + 0.625D * (ax - cox) + 0.011619772367581343D * ax;
         int reflected = (int)sx;
         double sxt = sx - reflected;
         // This is the parity of the whole quarter-period count coxT + (int) sx; odd counts use 1
         // - sxt and negate the result at the end.
         reflected = (int)((coxT + (double)reflected) % 2.0D);
         if (reflected == 1) {
            sxt = 1.0D - sxt;
         }

         double r;
         double t;
         double d;
         if (sxt == 0.0D) {
            r = Double.POSITIVE_INFINITY;
         } else if (sxt <= 1.82501E-8D) {
            // sxt is the angle in units of pi/2: cot(pi/2 * sxt) is 2/pi / sxt here.
            r = 0.6366197723675814D / sxt;
         } else if (sxt <= 0.25D) {
            // 32 sxt^2 - 1 maps sxt in [0, 0.25] onto [-1, 1]; the next two branches feed the same
            // series sxt / 2 and sxt / 4 (8 sxt^2 - 1 and 2 sxt^2 - 1), so its argument stays in
            // that range.
            r = (chebyshevSum(32.0D * sxt * sxt - 1.0D, cotPiCoefficients) + 0.5D) / sxt;
         } else if (sxt <= 0.5D) {
            d = (chebyshevSum(8.0D * sxt * sxt - 1.0D, cotPiCoefficients) + 0.5D) / (sxt * 0.5D);
            r = 0.5D * (d * d - 1.0D) / d;
         } else {
            t = (chebyshevSum(2.0D * sxt * sxt - 1.0D, cotPiCoefficients) + 0.5D) / (sxt * 0.25D);
            // t is the quarter-angle value; one double-angle step gives the half angle in sxt, and
            // a second gives the full angle in r.
            sxt = 0.5D * (t * t - 1.0D) / t;
            d = 0.5D * (sxt * sxt - 1.0D);
            r = d / sxt;
         }

         if (x != 0.0D) {
            r = copySign(r, x);
         }

         if (reflected == 1) {
            r = -r;
         }

         return r;
      }
   }

   // Evaluates a Chebyshev series at x with the Clenshaw recurrence.
   private static double chebyshevSum(double x, double[] coefficients) {
      // Computes c0/2 plus the sum of c_i T_i(x) for i >= 1, so the first coefficient counts half.
      // For example {2, 3} at x = 0.5 gives 1 + 1.5 = 2.5, and an empty table gives 0. Every
      // caller maps its argument into [-1, 1] first.
      double k1 = 2.0D * x;
      double k2 = 0.0D;
      double k3 = 0.0D;
      double k4 = 0.0D;

      for(int i = coefficients.length - 1; i >= 0; --i) {
         // b_i = 2x b_(i+1) - b_(i+2) + c_i; after the loop, k2 holds b0 and k3 holds b2.
         double c0 = k1 * k2 - k4 + coefficients[i];
         k3 = k4;
         k4 = k2;
         k2 = c0;
      }

      return 0.5D * (k2 - k3);
   }

   /**
    * Tiny |x| uses the first Taylor term 2x / sqrt(pi), and |x| <= 1 a series. Up to the cutoff it
    * returns 1 - erfc(|x|) with the sign of x; past the cutoff it returns plus or minus 1.
    */
   public static double erf(double x) {
      double ax = Math.abs(x);
      if (!(ax <= 1.49012E-8D)) {
         if (!(ax <= 1.0D)) {
            if (ax < 6.013687357D) {
               return copySign(1.0D - erfc(ax), x);
            } else {
               return copySign(1.0D, x);
            }
         } else {
            return x * (chebyshevSum(2.0D * x * x - 1.0D, erfCoefficients) + 1.0D);
         }
      } else {
         return x * 2.0D / 1.772453850905516D;
      }
   }

   /**
    * Negative x uses erfc(-x) = 2 - erfc(x) and gives exactly 2 at or below the cutoff. For |x| >=
    * 1 the result is exp(-x^2) / |x| times a series, so large positive x underflows to 0 through
    * Math.exp; below 1 it is 1 - erf(x) from the same series as erf.
    */
   public static double erfc(double x) {
      double ax = Math.abs(x);
      double result;
      if (x <= -6.013687357D) {
         result = 2.0D;
      } else if (ax < 1.49012E-8D) {
         result = 1.0D - x * 2.0D / 1.772453850905516D;
      } else {
         double x2 = ax * ax;
         if (!(ax < 1.0D)) {
            double t;
            if (x2 <= 4.0D) {
               // Maps |x| in [1, 2] onto t in [-1, 1]. For example, ax = 1 gives t = 1 and ax = 2
               // gives t = -1.
               t = (8.0D / x2 - 5.0D) / 3.0D;
               result = Math.exp(-x2) / ax * (chebyshevSum(t, erfcCoefficients) + 0.5D);
               if (x < 0.0D) {
                  result = 2.0D - result;
               }

            } else {
               // Maps |x| > 2 onto t in (-1, 1).
               t = 8.0D / x2 - 1.0D;
               result = Math.exp(-x2) / ax * (chebyshevSum(t, erfcTailCoefficients) + 0.5D);
               if (x < 0.0D) {
                  result = 2.0D - result;
               }

            }
         } else {
            double y = chebyshevSum(2.0D * x2 - 1.0D, erfCoefficients);
            result = 1.0D - x * (1.0D + y);
         }
      }

      return result;
   }

   /**
    * Forms the product 2 * ... * n in doubles: 0 and 1 give 1, and 5 gives 120. Negative n gives
    * NaN, and n above 170 gives infinity since 171! exceeds Double.MAX_VALUE.
    */
   public static double factorial(int n) {
      double result;
      if (!Double.isNaN((double)n) && n >= 0) {
         if (n > 170) {
            result = Double.POSITIVE_INFINITY;
         } else {
            result = 1.0D;

            for(int i = 2; i <= n; ++i) {
               result *= (double)i;
            }
         }
      } else {
         result = Double.NaN;
      }

      return result;
   }

   /**
    * For |x| <= 10, a series for gamma(1 + frac) is carried to x with gamma(z + 1) = z gamma(z);
    * beyond that it uses Stirling's formula in logs, reflected for negative x. Above 171.614 the
    * result is infinity, and below -170.56 it is 0.
    */
   public static double gamma(double x) {
      double result;
      if (Math.abs(x) <= 10.0D) {
         // (int) truncates toward zero, so negative x steps down once more: x = -0.5 gives
         // truncated -1 and frac 0.5, while -2 gives -3 and frac 1.
         int truncated = (int)x;
         if (x < 0.0D) {
            --truncated;
         }

         double frac = x - (double)truncated;
         int logScale = truncated - 1;
         double xp = chebyshevSum(2.0D * frac - 1.0D, gammaCoefficients) + 0.9375D;
         if (logScale == 0) {
            result = xp;
         } else if (logScale > 0) {
            // For x = 3.5 (truncated 3, frac 0.5), gamma(1.5) is multiplied by 1.5 and 2.5 to
            // reach gamma(3.5).
            for(int i = 1; i <= logScale; ++i) {
               xp *= (double)i + frac;
            }

            result = xp;
         } else {
            int n = -logScale;
            if (x == 0.0D) {
               return Double.NaN;
            }

            if (frac < 5.562684646268003E-309D) {
               return Double.POSITIVE_INFINITY;
            }

            // Catches negative integers: x = -2 gives truncated -3, n = 4 and n - 2 + x = 0, so
            // the result is NaN.
            if (x < 0.0D && (double)(n - 2) + x == 0.0D) {
               return Double.NaN;
            }

            result = xp;

            // gamma(x) = gamma(x + n) / (x (x + 1) ... (x + n - 1)) with x + n = 1 + frac; x = 0.5
            // gives gamma(1.5) / 0.5.
            for(int i = 0; i < n; ++i) {
               result /= (double)i + x;
            }

            return result;
         }
      } else if (!(x > 171.614D)) {
         if (x < -170.56D) {
            return 0.0D;
         } else {
            // Stirling's approximation with a Chebyshev correction term.
            double a = Math.abs(x);
            // The log holds (a - 0.5) ln a - a + ln sqrt(2 pi); sqrtTwoPiTimesExponential first
            // holds a - 0.5, then the correction added to that log.
            double sqrtTwoPiTimesExponential = a - 0.5D;
            double ratiopowerlessexponential = sqrtTwoPiTimesExponential * Math.log(a) - a + 0.9189385332046727D;
            if (a < 10.0D) {
               sqrtTwoPiTimesExponential = Double.NaN;
            } else if (a < 9.490626562E7D) {
               double t = 10.0D / a;
               sqrtTwoPiTimesExponential = chebyshevSum(2.0D * t * t - 1.0D, stirlingCoefficients) / a;
            } else if (a < 1.39118E11D) {
               sqrtTwoPiTimesExponential = 1.0D / (12.0D * a);
            } else {
               sqrtTwoPiTimesExponential = 0.0D;
            }

            result = Math.exp(ratiopowerlessexponential + sqrtTwoPiTimesExponential);
            if (x < 0.0D) {
               // Reflection formula for negative arguments.
               double f = Math.sin(3.141592653589793D * a);
               // Uses gamma(-a) = -pi / (a sin(pi a) gamma(a)); integer a is a pole and gives NaN.
               if (f != 0.0D && Math.round(a) != a) {
                  result = -3.141592653589793D / (a * f * result);
               } else {
                  result = Double.NaN;
               }
            }

            return result;
         }
      } else {
         result = Double.POSITIVE_INFINITY;
      }

      return result;
   }

   /**
    * Tests with < 0, so a sign of -0.0 or NaN leaves the magnitude positive and a NaN magnitude
    * stays NaN. For example copySign(-3, 2) is 3 and copySign(3, -1) is -3.
    */
   private static double copySign(double magnitude, double sign) {
      if (magnitude < 0.0D) {
         magnitude = -magnitude;
      }

      if (sign < 0.0D) {
         magnitude = -magnitude;
      }

      return magnitude;
   }
}
