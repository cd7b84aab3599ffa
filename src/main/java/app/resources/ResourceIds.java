/*
 * Holds a table of small integers and of integer id arrays as public static fields, with no
 * methods, so other code reads each value directly by field name. Every field is non-final, so
 * none is a compile-time constant: each read goes to the field at run time, and any code in the
 * process can reassign a scalar or overwrite an array element, which every later reader of that
 * field then sees. The scalars all lie between 0 and 74. Each array lists ids from the two ranges
 * named above the first array, in strictly ascending order.
 */
package app.resources;

/**
 * Declared final but with no constructor of its own, so Java supplies a public no-argument one; an
 * instance would carry no state, because every member is static.
 */
public final class ResourceIds {
    /**
     * Many scalars share a value, so a value alone never identifies its field: value_B1, value_C4,
     * value_E2 and value_H4 are all 0. The letter-only fields value_A through value_R rise by one
     * per letter, from 10 to 27.
     */
    public static int value_A = 10;
    public static int value_A0 = 15;
    public static int value_A2 = 30;
    public static int value_A3 = 16;
    public static int value_A5 = 6;
    public static int value_A6 = 20;
    /**
     * The fields ending in 7 continue a run that starts at value_a7 = 16 and goes through value_z7
     * = 41. This one picks it up at 42, and each later uppercase letter adds one, up to value_U7 =
     * 62.
     */
    public static int value_A7 = 42;
    public static int value_B = 11;
    public static int value_B0 = 16;
    public static int value_B1 = 0;
    public static int value_B2 = 31;
    public static int value_B3 = 17;
    public static int value_B5 = 7;
    public static int value_B6 = 21;
    public static int value_B7 = 43;
    public static int value_C = 12;
    public static int value_C0 = 17;
    public static int value_C1 = 1;
    public static int value_C2 = 32;
    public static int value_C3 = 18;
    public static int value_C4 = 0;
    public static int value_C5 = 8;
    public static int value_C6 = 22;
    public static int value_C7 = 44;
    public static int value_D = 13;
    public static int value_D0 = 18;
    public static int value_D1 = 2;
    public static int value_D3 = 19;
    public static int value_D4 = 1;
    public static int value_D5 = 9;
    public static int value_D6 = 23;
    public static int value_D7 = 45;
    public static int value_E = 14;
    public static int value_E0 = 19;
    public static int value_E1 = 3;
    public static int value_E2 = 0;
    public static int value_E3 = 21;
    public static int value_E4 = 2;
    public static int value_E6 = 24;
    public static int value_E7 = 46;
    public static int value_F = 15;
    public static int value_F0 = 20;
    public static int value_F1 = 4;
    public static int value_F2 = 1;
    public static int value_F3 = 22;
    public static int value_F4 = 3;
    public static int value_F6 = 25;
    public static int value_F7 = 47;
    public static int value_G = 16;
    public static int value_G0 = 21;
    public static int value_G1 = 5;
    public static int value_G3 = 23;
    public static int value_G5 = 2;
    public static int value_G6 = 26;
    public static int value_G7 = 48;
    public static int value_H = 17;
    public static int value_H0 = 22;
    public static int value_H1 = 6;
    public static int value_H4 = 0;
    public static int value_H5 = 3;
    public static int value_H7 = 49;
    public static int value_I = 18;
    public static int value_I0 = 24;
    public static int value_I3 = 0;
    public static int value_I4 = 1;
    public static int value_I5 = 4;
    public static int value_I6 = 0;
    public static int value_I7 = 50;
    public static int value_J = 19;
    public static int value_J1 = 0;
    public static int value_J2 = 0;
    public static int value_J3 = 1;
    public static int value_J5 = 5;
    public static int value_J7 = 51;
    public static int value_K = 20;
    public static int value_K0 = 0;
    public static int value_K1 = 1;
    public static int value_K2 = 1;
    public static int value_K3 = 2;
    public static int value_K4 = 0;
    public static int value_K5 = 6;
    public static int value_K6 = 0;
    public static int value_K7 = 52;
    public static int value_L = 21;
    public static int value_L1 = 2;
    public static int value_L3 = 3;
    public static int value_L4 = 1;
    public static int value_L6 = 1;
    public static int value_L7 = 53;
    public static int value_M = 22;
    public static int value_M0 = 0;
    public static int value_M1 = 3;
    public static int value_M3 = 4;
    public static int value_M6 = 2;
    public static int value_M7 = 54;
    public static int value_N = 23;
    public static int value_N0 = 1;
    public static int value_N1 = 4;
    public static int value_N2 = 0;
    public static int value_N3 = 5;
    public static int value_N4 = 0;
    public static int value_N6 = 3;
    public static int value_N7 = 55;
    public static int value_O = 24;
    public static int value_O0 = 3;
    public static int value_O4 = 1;
    public static int value_O5 = 0;
    public static int value_O6 = 4;
    public static int value_O7 = 56;
    public static int value_P = 25;
    public static int value_P0 = 4;
    public static int value_P1 = 0;
    public static int value_P3 = 0;
    public static int value_P5 = 1;
    public static int value_P6 = 5;
    public static int value_P7 = 57;
    public static int value_Q = 26;
    public static int value_Q0 = 5;
    public static int value_Q1 = 1;
    public static int value_Q2 = 3;
    public static int value_Q3 = 2;
    public static int value_Q5 = 2;
    public static int value_Q6 = 6;
    public static int value_Q7 = 58;
    public static int value_R = 27;
    public static int value_R0 = 6;
    public static int value_R2 = 5;
    public static int value_R3 = 4;
    public static int value_R4 = 0;
    public static int value_R5 = 3;
    public static int value_R6 = 7;
    public static int value_R7 = 59;
    public static int value_S0 = 7;
    public static int value_S1 = 0;
    public static int value_S3 = 7;
    public static int value_S4 = 1;
    public static int value_S5 = 4;
    public static int value_S6 = 8;
    public static int value_S7 = 60;
    /**
     * The letter-only run starts again here: value_T through value_Z hold 1 to 7, so value_T
     * equals value_B1 + 1 and shares its value with several other fields.
     */
    public static int value_T = 1;
    public static int value_T0 = 8;
    public static int value_T1 = 1;
    public static int value_T2 = 0;
    public static int value_T4 = 2;
    public static int value_T5 = 5;
    public static int value_T6 = 9;
    public static int value_T7 = 61;
    public static int value_U = 2;
    public static int value_U0 = 9;
    public static int value_U1 = 2;
    public static int value_U2 = 1;
    public static int value_U3 = 1;
    public static int value_U4 = 3;
    public static int value_U5 = 6;
    public static int value_U6 = 10;
    public static int value_U7 = 62;
    public static int value_V = 3;
    public static int value_V0 = 10;
    public static int value_V2 = 2;
    public static int value_V3 = 2;
    public static int value_V4 = 4;
    public static int value_V5 = 7;
    public static int value_V6 = 11;
    /**
     * From here the suffix-7 fields rise by one again, from 65 at value_V7 to 69 at value_Z7, and
     * then continue as value_a8 = 70 through value_e8 = 74.
     */
    public static int value_V7 = 65;
    public static int value_W = 4;
    public static int value_W0 = 11;
    public static int value_W1 = 0;
    public static int value_W3 = 3;
    public static int value_W5 = 8;
    public static int value_W6 = 12;
    public static int value_W7 = 66;
    public static int value_X = 5;
    public static int value_X0 = 12;
    public static int value_X1 = 1;
    public static int value_X3 = 4;
    public static int value_X4 = 0;
    public static int value_X5 = 9;
    public static int value_X6 = 13;
    public static int value_X7 = 67;
    public static int value_Y = 6;
    public static int value_Y0 = 13;
    public static int value_Y1 = 2;
    public static int value_Y3 = 5;
    public static int value_Y4 = 1;
    public static int value_Y6 = 14;
    public static int value_Y7 = 68;
    public static int value_Z = 7;
    public static int value_Z0 = 14;
    public static int value_Z1 = 3;
    public static int value_Z3 = 7;
    public static int value_Z4 = 2;
    public static int value_Z5 = 0;
    public static int value_Z6 = 15;
    public static int value_Z7 = 69;
    /**
     * The lowercase block follows the same layout as the uppercase one, with one group of fields
     * per letter and digit suffixes 0 to 8.
     */
    public static int value_a0 = 8;
    public static int value_a1 = 15;
    public static int value_a2 = 4;
    public static int value_a4 = 8;
    /**
     * value_a7 = 16 begins the rising suffix-7 sequence, and value_z7 = 41 ends it one short of
     * value_A7 = 42.
     */
    public static int value_a7 = 16;
    public static int value_a8 = 70;
    /**
     * The lowercase letter-only fields restart at 0 three times: value_b through value_j hold 0 to
     * 8, value_m through value_o hold 0 to 2, and value_q through value_z hold 0 to 9.
     */
    public static int value_b = 0;
    public static int value_b0 = 9;
    public static int value_b1 = 16;
    public static int value_b2 = 5;
    public static int value_b4 = 9;
    public static int value_b7 = 17;
    public static int value_b8 = 71;
    public static int value_c = 1;
    public static int value_c0 = 10;
    public static int value_c1 = 17;
    public static int value_c2 = 6;
    public static int value_c3 = 0;
    public static int value_c4 = 10;
    public static int value_c5 = 0;
    public static int value_c6 = 0;
    public static int value_c7 = 18;
    public static int value_c8 = 72;
    public static int value_d = 2;
    public static int value_d0 = 11;
    public static int value_d1 = 18;
    public static int value_d2 = 7;
    public static int value_d3 = 1;
    public static int value_d5 = 1;
    public static int value_d6 = 1;
    public static int value_d7 = 19;
    public static int value_d8 = 73;
    public static int value_e = 3;
    public static int value_e0 = 12;
    public static int value_e1 = 19;
    public static int value_e2 = 8;
    public static int value_e3 = 2;
    public static int value_e4 = 0;
    public static int value_e5 = 2;
    public static int value_e6 = 2;
    public static int value_e7 = 20;
    public static int value_e8 = 74;
    public static int value_f = 4;
    public static int value_f0 = 13;
    public static int value_f1 = 20;
    public static int value_f2 = 9;
    public static int value_f3 = 3;
    public static int value_f4 = 1;
    public static int value_f5 = 3;
    public static int value_f7 = 21;
    public static int value_g = 5;
    public static int value_g0 = 14;
    public static int value_g1 = 21;
    public static int value_g2 = 10;
    public static int value_g3 = 4;
    public static int value_g4 = 2;
    public static int value_g5 = 4;
    public static int value_g6 = 0;
    public static int value_g7 = 22;
    /**
     * A suffix does not fix a range. value_a8 through value_e8 hold 70 to 74, but value_g8,
     * value_h8 and value_i8 hold 0, 1 and 2.
     */
    public static int value_g8 = 0;
    public static int value_h = 6;
    public static int value_h0 = 15;
    public static int value_h1 = 22;
    public static int value_h2 = 11;
    public static int value_h3 = 5;
    public static int value_h4 = 3;
    public static int value_h6 = 1;
    public static int value_h7 = 23;
    public static int value_h8 = 1;
    public static int value_i = 7;
    public static int value_i1 = 23;
    public static int value_i2 = 12;
    public static int value_i3 = 6;
    public static int value_i4 = 4;
    public static int value_i6 = 2;
    public static int value_i7 = 24;
    public static int value_i8 = 2;
    public static int value_j = 8;
    public static int value_j1 = 24;
    public static int value_j2 = 13;
    public static int value_j4 = 5;
    public static int value_j6 = 3;
    public static int value_j7 = 25;
    public static int value_k1 = 25;
    public static int value_k2 = 14;
    public static int value_k3 = 0;
    public static int value_k4 = 6;
    public static int value_k6 = 4;
    public static int value_k7 = 26;
    public static int value_l0 = 0;
    public static int value_l1 = 26;
    public static int value_l2 = 15;
    public static int value_l3 = 1;
    public static int value_l4 = 7;
    public static int value_l6 = 5;
    public static int value_l7 = 27;
    public static int value_m = 0;
    public static int value_m0 = 1;
    public static int value_m1 = 27;
    public static int value_m2 = 16;
    public static int value_m3 = 2;
    public static int value_m4 = 8;
    public static int value_m5 = 0;
    public static int value_m6 = 6;
    public static int value_m7 = 28;
    public static int value_n = 1;
    public static int value_n0 = 2;
    public static int value_n1 = 28;
    public static int value_n2 = 17;
    public static int value_n3 = 3;
    public static int value_n4 = 9;
    public static int value_n6 = 7;
    public static int value_n7 = 29;
    public static int value_o = 2;
    public static int value_o0 = 3;
    public static int value_o1 = 29;
    public static int value_o2 = 18;
    public static int value_o3 = 4;
    public static int value_o6 = 8;
    public static int value_o7 = 30;
    public static int value_p0 = 4;
    public static int value_p1 = 30;
    public static int value_p2 = 19;
    public static int value_p3 = 5;
    public static int value_p6 = 9;
    public static int value_p7 = 31;
    public static int value_q = 0;
    public static int value_q0 = 5;
    public static int value_q1 = 31;
    public static int value_q2 = 20;
    public static int value_q3 = 6;
    public static int value_q4 = 0;
    public static int value_q5 = 0;
    public static int value_q6 = 10;
    public static int value_q7 = 32;
    public static int value_r = 1;
    public static int value_r0 = 6;
    public static int value_r1 = 32;
    public static int value_r2 = 21;
    public static int value_r3 = 7;
    public static int value_r4 = 1;
    public static int value_r6 = 11;
    public static int value_r7 = 33;
    public static int value_s = 2;
    public static int value_s0 = 7;
    public static int value_s1 = 33;
    public static int value_s2 = 22;
    public static int value_s3 = 8;
    public static int value_s4 = 2;
    public static int value_s6 = 12;
    public static int value_s7 = 34;
    public static int value_t = 3;
    public static int value_t0 = 8;
    public static int value_t1 = 34;
    public static int value_t2 = 23;
    public static int value_t3 = 9;
    public static int value_t4 = 3;
    public static int value_t6 = 13;
    public static int value_t7 = 35;
    public static int value_u = 4;
    public static int value_u0 = 9;
    public static int value_u1 = 35;
    public static int value_u2 = 24;
    public static int value_u3 = 10;
    public static int value_u4 = 4;
    public static int value_u5 = 0;
    public static int value_u6 = 14;
    public static int value_u7 = 36;
    public static int value_v = 5;
    public static int value_v0 = 10;
    public static int value_v1 = 36;
    public static int value_v2 = 25;
    public static int value_v3 = 11;
    public static int value_v4 = 6;
    public static int value_v5 = 1;
    public static int value_v6 = 15;
    public static int value_v7 = 37;
    public static int value_w = 6;
    public static int value_w0 = 11;
    public static int value_w1 = 37;
    public static int value_w2 = 26;
    public static int value_w3 = 12;
    public static int value_w4 = 7;
    public static int value_w5 = 2;
    public static int value_w6 = 16;
    public static int value_w7 = 38;
    public static int value_x = 7;
    public static int value_x0 = 12;
    /**
     * value_x1 and value_x7 both hold 39, and the same pairing holds for y (40) and z (41), so
     * code that compares these fields cannot tell the pairs apart.
     */
    public static int value_x1 = 39;
    public static int value_x2 = 27;
    public static int value_x3 = 13;
    public static int value_x4 = 8;
    public static int value_x5 = 3;
    public static int value_x6 = 17;
    public static int value_x7 = 39;
    public static int value_y = 8;
    public static int value_y0 = 13;
    public static int value_y1 = 40;
    public static int value_y2 = 28;
    public static int value_y3 = 14;
    public static int value_y4 = 9;
    public static int value_y5 = 4;
    public static int value_y6 = 18;
    public static int value_y7 = 40;
    public static int value_z = 9;
    public static int value_z0 = 14;
    public static int value_z1 = 41;
    public static int value_z2 = 29;
    public static int value_z3 = 15;
    public static int value_z4 = 10;
    public static int value_z5 = 5;
    public static int value_z6 = 19;
    /**
     * value_z7 = 41 is one below value_A7 = 42, which joins the lowercase and uppercase suffix-7
     * runs into one sequence.
     */
    public static int value_z7 = 41;

    // Attribute resource ids: 0x0101xxxx framework attributes and 0x7fxxxxxx app attributes.
    public static int[] attrs_a = {16842964, 16843919, 16844096, 2130969114, 2130969155, 2130969489, 2130969490, 2130969491,
            2130970001};
    /**
     * Four app-range ids in two adjacent pairs, …992/…993 and …997/…998. An element is reached by
     * its position, so attrs_k[2] is 2130969997; inserting an entry would shift every later
     * position by one.
     */
    public static int[] attrs_k = {2130969992, 2130969993, 2130969997, 2130969998};
    /**
     * Three consecutive ids, so attrs_l[i] equals 2130969484 + i for i from 0 to 2.
     */
    public static int[] attrs_l = {2130969484, 2130969485, 2130969486};
    /**
     * Twenty-eight entries, all in the app range, so index 0 already holds an app id, 2130968652.
     * The first 19 entries stay below 2130968694, and the last two are adjacent ids.
     */
    public static int[] attrs_p = {2130968652, 2130968666, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680,
            2130968681, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690,
            2130968691, 2130968692, 2130968693, 2130969311, 2130969312, 2130969404, 2130969612, 2130969619, 2130969709,
            2130969711, 2130970296, 2130970297};
    /**
     * Sixteen entries: one framework id at index 0, then fifteen app ids starting at index 1 with
     * 2130969293.
     */
    public static int[] attrs_S = {16843065, 2130969293, 2130969338, 2130969342, 2130969347, 2130969632, 2130969921,
            2130969923, 2130970238, 2130970241, 2130970258, 2130970307, 2130970313, 2130970315, 2130970316, 2130970317};
    /**
     * Seventeen app-range entries. 2130969114 sits here at index 2 and in attrs_a at index 3, so
     * the same id has a different position in each array.
     */
    public static int[] attrs_i0 = {2130968621, 2130968674, 2130969114, 2130969189, 2130969190, 2130969191, 2130969192,
            2130969193, 2130969194, 2130969195, 2130969297, 2130969626, 2130969698, 2130969728, 2130969730, 2130969731,
            2130969821};
    /**
     * Five entries, ending with the pair 2130969876, 2130969887. Many later arrays also end with
     * or contain this pair, and attrs_J4 consists of just the two.
     */
    public static int[] attrs_j0 = {16843072, 2130968950, 2130969365, 2130969876, 2130969887};
    /**
     * Twenty-five entries, three of them framework ids. The first five match the first five of
     * attrs_F5 in value and order, so positions 0 to 4 select the same ids in both arrays.
     */
    public static int[] attrs_k0 = {16843039, 16843040, 16843840, 2130968674, 2130968702, 2130968703, 2130968704, 2130968705,
            2130968706, 2130968707, 2130968709, 2130968710, 2130968711, 2130968712, 2130969268, 2130969548, 2130969549,
            2130969551, 2130969728, 2130969730, 2130969731, 2130969735, 2130969876, 2130969887, 2130969920};
    /**
     * Eleven contiguous ids, so attrs_J0[i] equals 2130968771 + i; for example, index 10 gives
     * 2130968781.
     */
    public static int[] attrs_J0 = {2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777,
            2130968778, 2130968779, 2130968780, 2130968781};
    /**
     * Forty-two entries: seven framework ids at indexes 0 to 6, then app ids from index 7,
     * starting with 2130968793.
     */
    public static int[] attrs_L0 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968793,
            2130968794, 2130968798, 2130968799, 2130968803, 2130968804, 2130968805, 2130968807, 2130968808, 2130968809,
            2130968810, 2130968811, 2130968812, 2130968813, 2130968818, 2130968819, 2130968820, 2130968822, 2130968838,
            2130968839, 2130968840, 2130968841, 2130968842, 2130968843, 2130968844, 2130969138, 2130969294, 2130969315,
            2130969321, 2130969830, 2130969876, 2130969887, 2130969926, 2130970145, 2130970164};
    /**
     * Seven app ids. The ids 2130969871 and 2130969953 also appear in attrs_O3.
     */
    public static int[] attrs_A1 = {2130968792, 2130968814, 2130968815, 2130968816, 2130969871, 2130969951, 2130969953};
    public static int[] attrs_I1 = {2130969337, 2130969340, 2130969343, 2130969345, 2130969346};
    /**
     * Two ids; valid indexes are only 0 and 1, and any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int[] attrs_O1 = {2130968834, 2130968837};
    /**
     * 2130969584 is also the only element of attrs_l5.
     */
    public static int[] attrs_R1 = {2130968835, 2130969584, 2130969872};
    /**
     * Thirty-three entries. Indexes 0 to 5 hold the contiguous ids 2130968850 to 2130968855, and
     * indexes 7 to 17 hold the contiguous run 2130969166 to 2130969176.
     */
    public static int[] attrs_V1 = {2130968850, 2130968851, 2130968852, 2130968853, 2130968854, 2130968855, 2130968992,
            2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174,
            2130969175, 2130969176, 2130969188, 2130969260, 2130969616, 2130969841, 2130969843, 2130970002, 2130970016,
            2130970018, 2130970206, 2130970208, 2130970209, 2130970216, 2130970217, 2130970220, 2130970224};
    /**
     * Two adjacent ids, 2130969421 and 2130969422.
     */
    public static int[] attrs_D2 = {2130969421, 2130969422};
    /**
     * All three ids also appear in attrs_k0, at indexes 3, 19 and 22.
     */
    public static int[] attrs_G2 = {2130968674, 2130969728, 2130969735};
    public static int[] attrs_H2 = {2130968849, 2130969114, 2130969178, 2130969179, 2130969294, 2130969926, 2130969940};
    /**
     * Index 0 holds the same id as attrs_M2[0], and index 1 holds the next id.
     */
    public static int[] attrs_I2 = {2130968700, 2130968701};
    /**
     * Seventeen entries. Framework id 16842766 at index 0 also opens attrs_H3, attrs_O3, attrs_L5
     * and attrs_J6.
     */
    public static int[] attrs_L2 = {16842766, 2130968674, 2130968675, 2130968716, 2130969114, 2130969138, 2130969196,
            2130969197, 2130969294, 2130969313, 2130969615, 2130969795, 2130969830, 2130969876, 2130969887, 2130969926,
            2130970284};
    public static int[] attrs_M2 = {2130968700};
    /**
     * Five entries. The last four, 2130969546 to 2130969551, also open attrs_W2 in the same order.
     */
    public static int[] attrs_O2 = {2130968674, 2130969546, 2130969548, 2130969549, 2130969551};
    /**
     * Seven entries, with framework ids at indexes 0 to 2 and app ids from index 3.
     */
    public static int[] attrs_P2 = {16842927, 16842948, 16843091, 2130969308, 2130969415, 2130969494, 2130970319};
    /**
     * Two framework ids, then one app id at index 2.
     */
    public static int[] attrs_S2 = {16843017, 16843264, 2130969262};
    /**
     * Nine app ids. The first four are shared with attrs_O2.
     */
    public static int[] attrs_W2 = {2130969546, 2130969548, 2130969549, 2130969551, 2130969728, 2130969730, 2130969731,
            2130969733, 2130969735};
    public static int[] attrs_X2 = {2130969336, 2130969344, 2130970254, 2130970256, 2130970257};
    /**
     * Ends with 2130969342 and 2130969346, both of which also appear in attrs_I1.
     */
    public static int[] attrs_Y2 = {2130968958, 2130968959, 2130968974, 2130969342, 2130969346};
    /**
     * Four contiguous ids from 2130968667, then 2130968674, an id that appears in many of these
     * arrays.
     */
    public static int[] attrs_Z2 = {2130968667, 2130968668, 2130968669, 2130968670, 2130968674};
    /**
     * Six contiguous ids, so attrs_a3[5] is 2130969553 + 5 = 2130969558.
     */
    public static int[] attrs_a3 = {2130969553, 2130969554, 2130969555, 2130969556, 2130969557, 2130969558};
    /**
     * Seven entries, two of them framework ids; 16843296 also appears in attrs_s5.
     */
    public static int[] attrs_b3 = {16843296, 16843916, 2130969104, 2130969946, 2130969947, 2130969948, 2130969949};
    /**
     * Twenty-four entries. Indexes 2 to 5 hold the framework ids 16843191 to 16843194, the same
     * four that open attrs_d4 at indexes 0 to 3.
     */
    public static int[] attrs_j3 = {16842964, 16843014, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968674,
            2130968675, 2130969008, 2130969114, 2130969314, 2130969316, 2130969318, 2130969319, 2130969322, 2130969323,
            2130969719, 2130969830, 2130969876, 2130969887, 2130970006, 2130970007, 2130970223};
    /**
     * Six entries. The first two and the last three also appear in attrs_O3, which adds three more
     * ids between them.
     */
    public static int[] attrs_H3 = {16842766, 16843027, 2130968751, 2130969352, 2130969876, 2130969887};
    public static int[] attrs_O3 = {16842766, 16843027, 2130968791, 2130969352, 2130969871, 2130969876, 2130969887,
            2130969953};
    /**
     * Eleven entries, ending with the contiguous ids 2130970337 to 2130970339.
     */
    public static int[] attrs_T3 = {16843277, 2130968674, 2130969044, 2130969045, 2130969047, 2130969048, 2130969705,
            2130969808, 2130970337, 2130970338, 2130970339};
    /**
     * Ten entries: four contiguous framework ids, then six app ids from index 4.
     */
    public static int[] attrs_d4 = {16843191, 16843192, 16843193, 16843194, 2130969362, 2130969376, 2130969377, 2130969384,
            2130969385, 2130969390};
    /**
     * Thirteen entries with one framework id at index 0; it ends with the pair 2130970006,
     * 2130970007, which is also found in attrs_j3, attrs_r5 and attrs_E5.
     */
    public static int[] attrs_o4 = {16843237, 2130968766, 2130968793, 2130968795, 2130968796, 2130968797, 2130968798,
            2130969830, 2130969876, 2130969887, 2130969994, 2130970006, 2130970007};
    /**
     * Eleven entries. It contains both ids of attrs_G4 (indexes 5 and 10) and the single id of
     * attrs_a6.
     */
    public static int[] attrs_p4 = {16843015, 2130968743, 2130968745, 2130968747, 2130968748, 2130968754, 2130968783,
            2130968800, 2130969142, 2130969149, 2130970286};
    public static int[] attrs_A4 = {2130969995, 2130969996};
    /**
     * Five app ids; 2130969077 and 2130969078 also appear in attrs_k5.
     */
    public static int[] attrs_B4 = {2130969075, 2130969077, 2130969078, 2130969080, 2130969406};
    public static int[] attrs_G4 = {2130968754, 2130970286};
    public static int[] attrs_J4 = {2130969876, 2130969887};
    public static int[] attrs_M4 = {2130969038, 2130970004};
    /**
     * Seven ids in two contiguous runs: 2130970179 to 2130970182, and 2130970243 to 2130970245.
     */
    public static int[] attrs_P4 = {2130970179, 2130970180, 2130970181, 2130970182, 2130970243, 2130970244, 2130970245};
    /**
     * Five entries whose last two, 16844159 and 2130969493, are also the last two of attrs_W4.
     */
    public static int[] attrs_Q4 = {16843958, 16844144, 16844159, 2130969258, 2130969493};
    public static int[] attrs_W4 = {16842804, 16844159, 2130969493};
    public static int[] attrs_a5 = {2130968674, 2130968836, 2130969395};
    public static int[] attrs_b5 = {2130969515, 2130969517, 2130969698, 2130970017, 2130970207};
    /**
     * Twelve entries, with three framework ids first. It ends with 2130969876 but does not include
     * 2130969887, which accompanies that id in most other arrays that hold it.
     */
    public static int[] attrs_h5 = {16843093, 16843097, 16843173, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160,
            2130969163, 2130969177, 2130969547, 2130969876};
    /**
     * Twenty-four app ids, with 2130968615 at index 0 and 2130969625 at index 23.
     */
    public static int[] attrs_i5 = {2130968615, 2130968674, 2130969114, 2130969309, 2130969310, 2130969317, 2130969360,
            2130969361, 2130969363, 2130969366, 2130969368, 2130969369, 2130969373, 2130969374, 2130969375, 2130969387,
            2130969388, 2130969389, 2130969390, 2130969399, 2130969400, 2130969403, 2130969623, 2130969625};
    /**
     * Eighteen app ids, ending with 2130969876, 2130969887 and then 2130970013.
     */
    public static int[] attrs_j5 = {2130968848, 2130968983, 2130969155, 2130969162, 2130969164, 2130969165, 2130969286,
            2130969287, 2130969371, 2130969383, 2130969627, 2130969728, 2130969733, 2130969735, 2130969844, 2130969876,
            2130969887, 2130970013};
    /**
     * Thirty-eight entries: four framework ids at indexes 0 to 3, then app ids, including the
     * contiguous run 2130969375 to 2130969382.
     */
    public static int[] attrs_k5 = {16842931, 16842964, 16842973, 16843039, 2130968719, 2130969077, 2130969078, 2130969102,
            2130969114, 2130969135, 2130969286, 2130969361, 2130969364, 2130969367, 2130969368, 2130969369, 2130969370,
            2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969386,
            2130969388, 2130969390, 2130969391, 2130969625, 2130969876, 2130969887, 2130969989, 2130970009, 2130970010,
            2130970011, 2130970012, 2130970232};
    /**
     * Single-element arrays such as this one accept only index 0.
     */
    public static int[] attrs_l5 = {2130969584};
    public static int[] attrs_n5 = {2130969633, 2130970295};
    public static int[] attrs_o5 = {2130969354};
    public static int[] attrs_p5 = {2130968708};
    /**
     * Seventeen entries: four framework ids, then thirteen app ids from index 4.
     */
    public static int[] attrs_r5 = {16842804, 16843039, 16843087, 16843088, 2130968674, 2130969053, 2130969055, 2130969114,
            2130969261, 2130969295, 2130969489, 2130969490, 2130969698, 2130970006, 2130970007, 2130970142, 2130970205};
    /**
     * Twenty-nine entries: seven framework ids at indexes 0 to 6, then app ids from index 7,
     * starting with 2130968638.
     */
    public static int[] attrs_s5 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968638,
            2130968639, 2130968656, 2130968664, 2130968674, 2130968838, 2130968949, 2130969054, 2130969269, 2130969286,
            2130969295, 2130969324, 2130969413, 2130969803, 2130969804, 2130969851, 2130969852, 2130969854, 2130970014,
            2130970035, 2130970285, 2130970304};
    /**
     * Ten ids from 2130969003 to 2130969013 with 2130969008 left out, so attrs_t5[i] equals
     * 2130969003 + i only for i from 0 to 4, and index 5 holds 2130969009.
     */
    public static int[] attrs_t5 = {2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969009, 2130969010,
            2130969011, 2130969012, 2130969013};
    /**
     * Eleven entries. The first seven are the contiguous ids 2130968984 to 2130968990.
     */
    public static int[] attrs_E5 = {2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990,
            2130969876, 2130969887, 2130970006, 2130970007};
    /**
     * Eight entries. The first five repeat attrs_k0's first five, and the last two are the shared
     * pair 2130969876, 2130969887.
     */
    public static int[] attrs_F5 = {16843039, 16843040, 16843840, 2130968674, 2130968702, 2130969002, 2130969876, 2130969887};
    /**
     * Forty-one entries: six framework ids at indexes 0 to 5, then thirty-five app ids.
     */
    public static int[] attrs_L5 = {16842766, 16842788, 16842948, 16843078, 16843486, 16843487, 2130968784, 2130969283,
            2130969284, 2130969398, 2130969401, 2130969634, 2130970176, 2130970177, 2130970178, 2130970183, 2130970184,
            2130970185, 2130970189, 2130970190, 2130970191, 2130970192, 2130970193, 2130970197, 2130970198, 2130970199,
            2130970200, 2130970238, 2130970239, 2130970240, 2130970242, 2130970246, 2130970247, 2130970248, 2130970249,
            2130970250, 2130970251, 2130970252, 2130970253, 2130970255, 2130970257};
    /**
     * Three contiguous ids, 2130969956 to 2130969958.
     */
    public static int[] attrs_M5 = {2130969956, 2130969957, 2130969958};
    public static int[] attrs_N5 = {16843039, 2130968613, 2130968642, 2130968671, 2130968674, 2130968675, 2130969114,
            2130969610, 2130969876, 2130969887};
    public static int[] attrs_Y5 = {2130970321};
    public static int[] attrs_a6 = {2130970286};
    /**
     * Holds only framework-range ids, no app ids.
     */
    public static int[] attrs_b6 = {16842754, 16842994, 16843087};
    /**
     * Twenty-seven entries. Indexes 0 to 21 hold the contiguous ids 2130970048 to 2130970069, so
     * attrs_f6[21] is 2130970069, but attrs_f6[22] is 2130970071 because the run skips an id
     * there.
     */
    public static int[] attrs_f6 = {2130970048, 2130970049, 2130970050, 2130970051, 2130970052, 2130970053, 2130970054,
            2130970055, 2130970056, 2130970057, 2130970058, 2130970059, 2130970060, 2130970061, 2130970062, 2130970063,
            2130970064, 2130970065, 2130970066, 2130970067, 2130970068, 2130970069, 2130970071, 2130970072, 2130970074,
            2130970075, 2130970076};
    public static int[] attrs_H6 = {2130970150};
    /**
     * The longest array in the class, with seventy-five entries: seven framework ids at indexes 0
     * to 6, then sixty-eight app ids starting at index 7 with 2130968725.
     */
    public static int[] attrs_J6 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968725,
            2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968734,
            2130968735, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969025, 2130969026,
            2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969143,
            2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969150, 2130969151, 2130969161, 2130969289,
            2130969290, 2130969291, 2130969292, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969744,
            2130969745, 2130969746, 2130969747, 2130969748, 2130969761, 2130969762, 2130969763, 2130969791, 2130969792,
            2130969793, 2130969876, 2130969887, 2130969982, 2130969983, 2130969984, 2130969985, 2130969986, 2130969987,
            2130969988, 2130970028, 2130970029, 2130970031};
    /**
     * One framework id, 16842804, then two adjacent app ids.
     */
    public static int[] attrs_f8 = {16842804, 2130969136, 2130969137};
    /**
     * Nine entries: seven framework ids at indexes 0 to 6, then two app ids. Like attrs_L0,
     * attrs_r5, attrs_s5, attrs_W4 and attrs_f8, it begins with 16842804.
     */
    public static int[] attrs_j8 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968674,
            2130969925};
}
