/**
 * Natural logarithm, exponential and arc tangent for CLDC 1.1, which has no Math.log, Math.exp or
 * Math.atan. Each takes and returns the IEEE-754 bits of a double, as StaticMap.pan passes them.
 */
final class MathUtils {

    /* ln(m * 2^e) = e * ln 2 + 2 * atanh((m - 1) / (m + 1)), with m kept within [sqrt(1/2), sqrt(2)] */
    static long ln(long a) {
        double x = Double.longBitsToDouble(a);
        if (x != x || x < 0) {
            return Double.doubleToLongBits(Double.NaN);
        }
        if (x == 0) {
            return Double.doubleToLongBits(Double.NEGATIVE_INFINITY);
        }
        if (x == Double.POSITIVE_INFINITY) {
            return a;
        }

        int e = 0;
        if (x < 2.2250738585072014E-308) {
            // subnormal: scale by 2^54 into the normal range first
            x *= 18014398509481984.0;
            e = -54;
        }
        long bits = Double.doubleToLongBits(x);
        e += (int) (bits >>> 52) - 1023;
        double m = Double.longBitsToDouble((bits & 0x000FFFFFFFFFFFFFL) | 0x3FF0000000000000L);
        if (m > 1.4142135623730951) {
            m /= 2;
            e++;
        }

        double s = (m - 1) / (m + 1);
        double s2 = s * s;
        double term = s;
        double sum = 0;
        for (int k = 1; sum + term / k != sum; k += 2) {
            sum += term / k;
            term *= s2;
        }
        return Double.doubleToLongBits(e * 0.6931471805599453 + 2 * sum);
    }

    /* exp(k * ln 2 + r) = 2^k * exp(r), with |r| <= ln 2 / 2 summed as a Taylor series */
    static long exp(long a) {
        double x = Double.longBitsToDouble(a);
        if (x != x) {
            return a;
        }
        if (x > 709.782712893384) {
            return Double.doubleToLongBits(Double.POSITIVE_INFINITY);
        }
        if (x < -745.1332191019412) {
            return Double.doubleToLongBits(0.0);
        }

        int k = (int) Math.floor(x / 0.6931471805599453 + 0.5);
        // ln 2 in two parts, so that k * ln 2 is subtracted without losing r's low bits
        double r = (x - k * 0.6931471803691238) - k * 1.9082149292705877E-10;
        double term = 1;
        double sum = 1;
        for (int n = 1; sum + term * r / n != sum; n++) {
            term = term * r / n;
            sum += term;
        }
        // 2^k in two factors, each a normal double, for k from -1075 to 1024
        int h = k / 2;
        return Double.doubleToLongBits(sum * Double.longBitsToDouble((long) (h + 1023) << 52)
                * Double.longBitsToDouble((long) (k - h + 1023) << 52));
    }

    /* atan(x) = pi/2 - atan(1/x) above 1, then atan(x) = 2 * atan(x / (1 + sqrt(1 + x^2))) down to 0.2 */
    static long atan(long a) {
        double x = Double.longBitsToDouble(a);
        if (x != x) {
            return a;
        }
        boolean negative = x < 0;
        if (negative) {
            x = -x;
        }
        boolean inverted = x > 1;
        if (inverted) {
            x = 1 / x;
        }
        double factor = 1;
        while (x > 0.2) {
            x = x / (1 + Math.sqrt(1 + x * x));
            factor *= 2;
        }

        double x2 = x * x;
        double term = x;
        double sum = 0;
        for (int k = 1; sum + term / k != sum; k += 2) {
            sum += term / k;
            term = -term * x2;
        }
        sum *= factor;
        if (inverted) {
            sum = 1.5707963267948966 - sum;
        }
        return Double.doubleToLongBits(negative ? -sum : sum);
    }
}
