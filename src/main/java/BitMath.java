/**
 * Bit helpers for 64-bit integer arithmetic: count the leading zeros of an int or long, and shift
 * right while keeping the dropped bits either as a sticky low bit or by rounding half to even.
 */
final class BitMath {

    private BitMath() {
    }

    /* Count Leading Zeros */
    private static int countLeadingZeros(int a) {
        // Zero is handled separately because the shifts below would return 24 for it.
        if (a <= 0) {
            if (a == 0) {
                return 32;
            } else {
                return 0;
            }
        }

        int n = 0;
        if ((a & 0xFFFF0000) == 0) {
            n = 16;
            a <<= 16;
        }

        if ((a & 0xFF000000) == 0) {
            n += 8;
            a <<= 8;
        }

        while (a > 0) {
            n++;
            a <<= 1;
        }

        return n;
    }

    static int countLeadingZeros(long a) {
        int i = countLeadingZeros((int) (a >> 32));

        if (i == 32) {
            return 32 + countLeadingZeros((int) a);
        }
        return i;
    }

    static long shiftRightJam(long a, int dist) {
        // For dist below 64, any nonzero bit shifted out sets bit 0, so 0b1011 shifted by 2 gives
        // 0b11.
        return (dist < 64) ? a >>> dist | ((a << (-dist)) != 0 ? 1 : 0) : (a != 0 ? 1 : 0);
    }

    static long shiftRightRound(long a, int dist) {

        if (dist <= 64) {
            long a1 = (dist == 64) ? a : (a << (64 - dist));
            long a2 = (dist == 64) ? 0 : a >>> dist;

            // a1 < 0 means the dropped bits are at least half; an exact half rounds to the even
            // quotient, so 6 shifted by 2 (1.5) gives 2 and 10 shifted by 2 (2.5) stays 2.
            if (a1 < 0 && !(a1 == Long.MIN_VALUE && (a2 & 1L) != 1L)) {
                a2++;
            }

            return a2;
        } else {
            return 0;
        }
    }
}
