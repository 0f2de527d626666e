/*
 * Maps an int key to a fixed row of five float values through one static lookup that keeps no
 * state. A caller passes a key to getScores, and the switch compares it with literal case labels.
 * The matching case builds a new five-element array, which is returned. A key with no label leaves
 * the local variable null, and that null is returned. There are no fields, so calls share no data
 * and may be made in any order.
 */
package com.quiz;

/**
 * Holds only the static lookup and declares no fields, so creating an instance adds nothing over
 * calling getScores on the class.
 */
public class ScoreTable {
	
	// Returns the five score values for the given key, or null when the key has no entry.
	public static float[] getScores(int planeSpeed) {
		
		// Starts as null so that a key matching no case label passes through the switch untouched
		// and the method returns null. Callers must check for null before indexing, because
		// reading scores[0] after a miss throws NullPointerException.
		float[] scores = null;
		
		// Matches on exact int equality only, with no ranges or rounding: 12 finds a row, but 13,
		// any negative key, or any key above the highest label 2394 reaches no case and yields
		// null. There is no default branch, so adding one would turn every miss into whatever that
		// branch assigns. Java rejects duplicate case labels at compile time, so each key can own
		// at most one row. To add a key, give it a new label with its own assignment and break.
		switch (planeSpeed) {
		
		// Key 0 is an ordinary label, not a fallback for misses; getScores(0) returns {4137, 6094,
		// 7675, 9124, 10447}.
		case 0:
			// The array expression runs each time this case is taken, so every call hands back a
			// newly allocated array. A caller that writes into it changes only that array, and the
			// next getScores(0) still finds 4137 at index 0.
			scores = new float[]{4137, 6094, 7675, 9124, 10447};
			break;
			
		// Labels 6 and 1752 stack over one body, so both keys reach the same assignment.
		// getScores(6) and getScores(1752) return equal contents but separate array objects.
		case 6:
		// This label has no statements of its own; inserting code between it and the label above
		// would stop the two keys from sharing a row. Giving 1752 a different row means removing
		// it here and writing a separate case with its own assignment and break.
		case 1752:
			scores = new float[]{4507, 6583, 9473, 12776, 15708};
			// Each break ends the switch right after the assignment. Without it, control would
			// fall into the next case, which overwrites scores, so getScores(6) would return
			// {6275, 8445, 10181, 11815, 13635} from the 12 case instead of its own row.
			break;
			
		// Worked lookup: getScores(12) matches here, sets scores to {6275, 8445, 10181, 11815,
		// 13635}, breaks and returns it; index 2 then reads 10181.0f and index 4 reads 13635.0f.
		case 12:
			scores = new float[]{6275, 8445, 10181, 11815, 13635};
			break;
			
		case 18:
			scores = new float[]{2636, 5854, 8143, 10403, 12430};
			break;
			
		case 24:
			scores = new float[]{3175, 5891, 8318, 10809, 12992};
			break;
			
		case 30:
			scores = new float[]{2785, 4863, 6478, 8382, 10216};
			break;
			
		// The labels skip 36, since 30 is followed by 42, so getScores(36) reaches no case and
		// returns null. Gaps like this run through the whole list; 108, 120 and 300, for example,
		// also have no case.
		case 42:
			scores = new float[]{4146, 5656, 7114, 8293, 12050};
			break;
			
		case 48:
			// A value is identified only by its index, 0 to 4, within the row. This row rises from
			// 4813 at index 0 to 12783 at index 4, and reordering the literals would change what
			// the returned array holds at each position.
			scores = new float[]{4813, 8092, 9953, 11455, 12783};
			break;
			
		case 54:
			// The literals are int constants widened to float by the array initializer. A value
			// written with a decimal point would need an f suffix, because a bare double literal
			// does not convert to float implicitly.
			scores = new float[]{2397, 4611, 6391, 8005, 9605};
			break;
			
		case 60:
			scores = new float[]{5294, 7236, 8637, 10190, 11483};
			break;
			
		case 66:
			scores = new float[]{4534, 6111, 7709, 9168, 10707};
			break;
			
		case 72:
			scores = new float[]{5645, 7936, 9548, 11465, 13539};
			break;
			
		case 78:
			scores = new float[]{3114, 5233, 6689, 8256, 9659};
			break;
			
		case 84:
			scores = new float[]{2090, 4166, 6129, 7837, 9286};
			break;
			
		case 90:
			scores = new float[]{5542, 7689, 9578, 11257, 12798};
			break;
			
		case 96:
			scores = new float[]{5271, 7230, 8965, 10657, 12229};
			break;
			
		case 102:
			scores = new float[]{5291, 7246, 9194, 11293, 13302};
			break;
			
		case 114:
			scores = new float[]{4148, 6425, 8105, 9604, 11580};
			break;
			
		case 126:
			scores = new float[]{5275, 7335, 9272, 11401, 13420};
			break;
			
		case 132:
			scores = new float[]{5541, 7620, 9288, 11372, 12731};
			break;
			
		case 138:
			scores = new float[]{3833, 7151, 10176, 13355, 16329};
			break;
			
		case 144:
			scores = new float[]{4166, 6389, 10472, 12517, 14282};
			break;
			
		case 150:
			scores = new float[]{5427, 9130, 10869, 13069, 15633};
			break;
			
		case 156:
			scores = new float[]{4396, 6482, 8273, 9931, 11541};
			break;
			
		case 162:
			scores = new float[]{2604, 4684, 6514, 8384, 10280};
			break;
			
		case 168:
			scores = new float[]{1697, 3767, 5649, 7868, 10448};
			break;
			
		case 174:
			scores = new float[]{5684, 7421, 9429, 11525, 13486};
			break;
			
		case 180:
			scores = new float[]{6890, 9324, 11312, 13967, 16048};
			break;
			
		case 186:
			scores = new float[]{7279, 9470, 11242, 13056, 14908};
			break;
			
		case 192:
			scores = new float[]{6276, 9479, 11667, 13749, 15672};
			break;
			
		case 198:
			scores = new float[]{2795, 5066, 6753, 8709, 10564};
			break;
			
		case 204:
			scores = new float[]{4267, 10600, 13842, 16713, 19633};
			break;
			
		case 210:
			scores = new float[]{4125, 5966, 7719, 9240, 11214};
			break;
			
		case 216:
			scores = new float[]{7185, 10031, 11839, 14053, 15857};
			break;
			
		case 228:
			scores = new float[]{5278, 7516, 9810, 11797, 13687};
			break;
			
		case 234:
			scores = new float[]{5894, 7785, 9991, 12275, 14551};
			break;
			
		case 240:
			scores = new float[]{6346, 9607, 11817, 14273, 16729};
			break;
			
		case 246:
			scores = new float[]{3427, 8423, 11835, 14474, 16808};
			break;
			
		case 252:
			scores = new float[]{7179, 9381, 11210, 13120, 15205};
			break;
			
		case 258:
			scores = new float[]{2648, 4674, 6488, 8311, 10028};
			break;
			
		case 264:
			scores = new float[]{3376, 5490, 7423, 9243, 10873};
			break;
			
		case 270:
			scores = new float[]{3390, 6244, 8484, 11346, 13841};
			break;
			
		case 276:
			scores = new float[]{2406, 4444, 6445, 8430, 10367};
			break;
			
		case 282:
			scores = new float[]{5097, 7537, 9608, 11267, 13180};
			break;
			
		case 288:
			scores = new float[]{3685, 6272, 8223, 9735, 11902};
			break;
			
		case 294:
			scores = new float[]{6164, 8854, 11705, 14046, 16303};
			break;
			
		case 306:
			scores = new float[]{6513, 9375, 11475, 14027, 16322};
			break;
			
		case 312:
			scores = new float[]{4870, 7186, 9271, 11332, 13348};
			break;
			
		case 318:
			scores = new float[]{2892, 5855, 8360, 11363, 13788};
			break;
			
		case 336:
			scores = new float[]{2472, 4936, 7320, 9584, 11499};
			break;
			
		case 342:
			scores = new float[]{4054, 6769, 10186, 13506, 16420};
			break;
			
		case 348:
			scores = new float[]{3178, 5400, 7725, 10425, 12269};
			break;
			
		case 354:
			scores = new float[]{3890, 6058, 8038, 10002, 12592};
			break;
			
		// The labels appear in ascending order in the source, but Java does not require that, and
		// moving a case block changes nothing about which key it matches, provided its break stays
		// with it.
		case 366:
			scores = new float[]{3588, 5326, 7455, 8645, 10276};
			break;
			
		case 372:
			scores = new float[]{2548, 4665, 6664, 9363, 11468};
			break;
			
		case 378:
			scores = new float[]{3102, 5542, 7688, 9831, 11853};
			break;
			
		case 384:
			scores = new float[]{3238, 5228, 7342, 9494, 11660};
			break;
			
		case 390:
			scores = new float[]{3804, 6143, 8183, 10587, 12635};
			break;
			
		case 396:
			scores = new float[]{4158, 6506, 8511, 10084, 11902};
			break;
			
		case 402:
			scores = new float[]{3304, 5971, 7969, 10109, 12208};
			break;
			
		case 408:
			scores = new float[]{3284, 5584, 7501, 9862, 11737};
			break;
			
		case 414:
			scores = new float[]{3387, 6635, 9798, 13682, 16636};
			break;
			
		case 420:
			scores = new float[]{4031, 6294, 8646, 10683, 13406};
			break;
			
		case 426:
			scores = new float[]{4989, 8429, 11186, 14452, 18679};
			break;
			
		case 432:
			scores = new float[]{7570, 10368, 12356, 14546, 16623};
			break;
			
		case 438:
			scores = new float[]{6135, 8605, 10687, 12555, 14742};
			break;
			
		case 450:
			scores = new float[]{7423, 10002, 12228, 14230, 16636};
			break;
			
		case 456:
			scores = new float[]{8028, 9863, 11826, 13784, 15757};
			break;
			
		case 462:
			scores = new float[]{5403, 7151, 9610, 11312, 13554};
			break;
			
		case 468:
			scores = new float[]{5940, 8430, 11744, 13934, 15979};
			break;
			
		case 474:
			scores = new float[]{3215, 5800, 7919, 9991, 11704};
			break;
			
		case 486:
			scores = new float[]{4836, 7510, 10603, 12811, 15628};
			break;
			
		case 492:
			scores = new float[]{3100, 5529, 7644, 10050, 12330};
			break;
			
		case 498:
			scores = new float[]{4641, 7372, 10239, 13552, 15765};
			break;
			
		case 504:
			scores = new float[]{2908, 5435, 8039, 10519, 13706};
			break;
			
		case 510:
			scores = new float[]{4413, 6698, 9219, 12346, 15369};
			break;
			
		case 516:
			scores = new float[]{4090, 6334, 8999, 11570, 14556};
			break;
			
		case 522:
			scores = new float[]{5802, 8249, 10415, 12622, 15019};
			break;
			
		case 528:
			scores = new float[]{2317, 4639, 7152, 9480, 11629};
			break;
			
		case 534:
			scores = new float[]{3666, 5700, 7813, 9935, 12337};
			break;
			
		case 540:
			scores = new float[]{4418, 7515, 9794, 12289, 14830};
			break;
			
		case 546:
			scores = new float[]{6207, 8621, 10806, 13660, 15497};
			break;
			
		case 552:
			scores = new float[]{5121, 7456, 10238, 13057, 15499};
			break;
			
		case 558:
			scores = new float[]{3272, 5592, 8498, 10244, 12641};
			break;
			
		case 564:
			scores = new float[]{4799, 7246, 9446, 12341, 14308};
			break;
			
		case 576:
			scores = new float[]{5721, 7820, 10035, 12621, 14959};
			break;
			
		case 582:
			scores = new float[]{3907, 6192, 8652, 10642, 12248};
			break;
			
		case 588:
			scores = new float[]{5004, 7562, 9495, 12296, 14337};
			break;
			
		case 594:
			scores = new float[]{4437, 7172, 9637, 11428, 13831};
			break;
			
		case 600:
			scores = new float[]{4549, 7563, 9547, 11480, 13535};
			break;
			
		// The key before this one is 600, so 606 has no case and returns null, while 612 returns
		// {2753, 4475, 6200, 7489, 8682}.
		case 612:
			scores = new float[]{2753, 4475, 6200, 7489, 8682};
			break;
			
		case 618:
			scores = new float[]{4384, 6104, 7278, 9393, 10771};
			break;
			
		case 636:
			scores = new float[]{3169, 5153, 7244, 9506, 11490};
			break;
			
		case 642:
			scores = new float[]{3002, 4842, 6480, 8356, 10285};
			break;
			
		case 654:
			scores = new float[]{2918, 4851, 6750, 8330, 9749};
			break;
			
		case 660:
			scores = new float[]{2599, 4212, 6116, 7590, 9281};
			break;
			
		case 672:
			scores = new float[]{3114, 4955, 6451, 8319, 9433};
			break;
			
		case 678:
			scores = new float[]{3632, 5674, 7559, 10418, 12308};
			break;
			
		case 684:
			scores = new float[]{5557, 7417, 9376, 11367, 12627};
			break;
			
		case 690:
			scores = new float[]{4624, 6498, 8247, 10147, 12191};
			break;
			
		case 696:
			scores = new float[]{4940, 7651, 9344, 11240, 13201};
			break;
			
		case 702:
			scores = new float[]{5255, 7216, 9192, 11231, 13263};
			break;
			
		case 714:
			scores = new float[]{7711, 9532, 11245, 12623, 14236};
			break;
			
		case 720:
			scores = new float[]{7054, 8357, 10202, 11709, 13321};
			break;
			
		case 726:
			scores = new float[]{3992, 6194, 7442, 9104, 10426};
			break;
			
		case 732:
			scores = new float[]{3502, 7684, 10405, 13888, 16292};
			break;
			
		case 738:
			scores = new float[]{5133, 7041, 8761, 10414, 12259};
			break;
			
		case 744:
			scores = new float[]{4921, 6424, 8197, 10199, 11765};
			break;
			
		case 750:
			scores = new float[]{4832, 7427, 9283, 11442, 13530};
			break;
			
		case 756:
			scores = new float[]{2513, 4758, 6774, 8374, 10152};
			break;
			
		case 762:
			scores = new float[]{6577, 8760, 10993, 12707, 15285};
			break;
			
		case 768:
			scores = new float[]{3300, 5325, 7174, 8572, 10497};
			break;
			
		case 774:
			scores = new float[]{3024, 5456, 7586, 9833, 11778};
			break;
			
		case 780:
			scores = new float[]{3365, 5352, 7241, 9488, 10905};
			break;
			
		case 786:
			scores = new float[]{4116, 6751, 9272, 11285, 13264};
			break;
			
		case 792:
			scores = new float[]{3929, 5995, 7850, 9845, 11888};
			break;
			
		case 798:
			scores = new float[]{2885, 5220, 7186, 9588, 11817};
			break;
			
		case 804:
			scores = new float[]{4306, 6368, 8283, 10036, 11535};
			break;
			
		case 810:
			scores = new float[]{4783, 6437, 8250, 10156, 11654};
			break;
			
		case 816:
			scores = new float[]{8499, 10189, 11750, 13728, 15652};
			break;
			
		case 822:
			scores = new float[]{4054, 7779, 9723, 12367, 14260};
			break;
			
		case 828:
			scores = new float[]{7212, 9707, 12225, 15162, 16764};
			break;
			
		case 834:
			scores = new float[]{6484, 8279, 10275, 12249, 13846};
			break;
			
		case 846:
			scores = new float[]{2847, 4647, 6559, 8495, 10177};
			break;
			
		case 852:
			scores = new float[]{4889, 6527, 8721, 10559, 12413};
			break;
			
		case 858:
			scores = new float[]{4260, 6556, 8418, 10516, 12335};
			break;
			
		case 870:
			scores = new float[]{6000, 8722, 10617, 12734, 14568};
			break;
			
		case 876:
			scores = new float[]{3253, 5079, 7093, 10239, 12341};
			break;
			
		case 882:
			scores = new float[]{3403, 6364, 8838, 11228, 13519};
			break;
			
		case 888:
			scores = new float[]{3615, 5602, 7615, 10257, 12341};
			break;
			
		case 900:
			// This row spans 5535 to 55677, its last value about ten times its first, and 55677 is
			// the largest literal in the table. Every literal here is a whole number below 2^24
			// (16777216), so float stores each one exactly; getScores(900)[4] reads back as
			// exactly 55677.0f.
			scores = new float[]{5535, 16964, 29634, 40994, 55677};
			break;
			
		case 906:
			scores = new float[]{5341, 9263, 11432, 14513, 16852};
			break;
			
		case 912:
			scores = new float[]{6672, 10214, 14343, 21557, 25047};
			break;
			
		case 918:
			scores = new float[]{7850, 12389, 17758, 25464, 29551};
			break;
			
		case 924:
			scores = new float[]{4079, 6133, 7912, 9455, 11325};
			break;
			
		case 930:
			scores = new float[]{3274, 5296, 6671, 8642, 10900};
			break;
			
		case 936:
			scores = new float[]{3144, 4833, 7410, 8872, 10683};
			break;
			
		case 942:
			scores = new float[]{2789, 4740, 7509, 9322, 11574};
			break;
			
		case 954:
			scores = new float[]{2374, 4419, 6628, 8632, 10902};
			break;
			
		case 960:
			scores = new float[]{4410, 6229, 8152, 9917, 11870};
			break;
			
		case 966:
			scores = new float[]{2790, 4511, 6443, 8408, 10584};
			break;
			
		case 972:
			scores = new float[]{5314, 7862, 9951, 11900, 13543};
			break;
			
		case 984:
			scores = new float[]{3831, 5749, 7546, 9250, 10609};
			break;
			
		case 990:
			scores = new float[]{4271, 6799, 9308, 11670, 14232};
			break;
			
		case 996:
			scores = new float[]{3274, 4682, 6359, 8223, 10193};
			break;
			
		case 1002:
			scores = new float[]{2879, 4581, 6552, 8677, 10403};
			break;
			
		case 1008:
			// In this row the values at index 2 and index 3 differ by 8514 (22091 − 13577). The
			// step from one index to the next is not uniform within a row, so no value can be
			// derived from its neighbours.
			scores = new float[]{5268, 9883, 13577, 22091, 29559};
			break;
			
		case 1020:
			scores = new float[]{5535, 7635, 10119, 11931, 13778};
			break;
			
		case 1032:
			scores = new float[]{5295, 11914, 16601, 19812, 23354};
			break;
			
		case 1050:
			scores = new float[]{8336, 10514, 12297, 14361, 16371};
			break;
			
		case 1056:
			scores = new float[]{2510, 6503, 9592, 12670, 15692};
			break;
			
		case 1062:
			scores = new float[]{3695, 8247, 11587, 15581, 19116};
			break;
			
		case 1068:
			scores = new float[]{4572, 7254, 9877, 12779, 15500};
			break;
			
		case 1074:
			scores = new float[]{5599, 13862, 18078, 21431, 24568};
			break;
			
		case 1080:
			scores = new float[]{4652, 7014, 9319, 11614, 13563};
			break;
			
		// The key before this one is 1080, so 1086, 1092, 1098 and 1104 all fall through the
		// switch and return null.
		case 1110:
			scores = new float[]{9991, 12937, 15113, 16895, 18970};
			break;
			
		case 1116:
			scores = new float[]{5138, 7215, 8666, 10449, 12524};
			break;
			
		case 1122:
			scores = new float[]{5433, 7540, 9612, 11590, 13542};
			break;
			
		case 1128:
			scores = new float[]{5598, 9585, 12996, 16399, 20455};
			break;
			
		case 1140:
			scores = new float[]{3782, 6074, 8534, 11269, 13506};
			break;
			
		case 1146:
			scores = new float[]{2653, 4786, 7230, 9511, 11954};
			break;
			
		case 1152:
			scores = new float[]{4334, 6741, 9883, 12479, 15441};
			break;
			
		case 1158:
			scores = new float[]{3337, 5817, 7721, 9676, 11591};
			break;
			
		case 1164:
			scores = new float[]{4038, 8273, 11706, 14738, 18544};
			break;
			
		case 1170:
			scores = new float[]{5857, 8310, 10472, 13152, 15191};
			break;
			
		case 1176:
			scores = new float[]{2355, 5130, 7722, 9857, 12654};
			break;
			
		case 1188:
			scores = new float[]{3930, 6151, 8462, 10342, 12548};
			break;
			
		case 1194:
			scores = new float[]{7193, 9410, 11481, 14030, 16365};
			break;
			
		case 1200:
			scores = new float[]{3552, 5354, 7346, 10313, 12187};
			break;
			
		case 1218:
			scores = new float[]{4115, 6353, 8383, 10377, 12281};
			break;
			
		case 1224:
			scores = new float[]{2121, 5614, 8460, 11266, 14213};
			break;
			
		case 1230:
			scores = new float[]{5259, 7409, 9832, 12675, 15346};
			break;
			
		case 1236:
			scores = new float[]{3261, 5833, 8349, 10924, 13497};
			break;
			
		case 1242:
			scores = new float[]{5154, 7604, 10251, 13057, 15535};
			break;
			
		case 1248:
			scores = new float[]{7620, 10291, 12679, 15465, 18345};
			break;
			
		case 1254:
			scores = new float[]{6471, 10177, 12787, 15975, 18858};
			break;
			
		case 1260:
			scores = new float[]{6773, 9608, 12413, 14552, 17132};
			break;
			
		case 1266:
			scores = new float[]{3615, 7517, 10470, 14499, 17753};
			break;
			
		case 1278:
			scores = new float[]{1793, 4452, 6653, 9052, 11572};
			break;
			
		case 1284:
			scores = new float[]{2382, 4550, 7814, 10608, 13851};
			break;
			
		case 1290:
			scores = new float[]{2809, 5621, 8347, 11419, 14205};
			break;
			
		case 1296:
			scores = new float[]{7233, 9915, 12332, 15011, 17292};
			break;
			
		case 1302:
			scores = new float[]{4378, 7383, 10774, 13381, 16360};
			break;
			
		case 1308:
			scores = new float[]{3962, 9179, 12837, 17768, 22138};
			break;
			
		case 1314:
			scores = new float[]{5408, 8351, 11692, 14931, 18035};
			break;
			
		case 1320:
			scores = new float[]{5355, 8611, 11598, 14783, 17656};
			break;
			
		case 1326:
			scores = new float[]{4884, 10477, 15648, 20760, 25412};
			break;
			
		case 1332:
			scores = new float[]{4494, 8356, 12345, 16479, 21012};
			break;
			
		case 1338:
			scores = new float[]{3901, 7372, 10765, 13595, 16525};
			break;
			
		case 1344:
			scores = new float[]{6844, 9969, 12914, 16008, 19117};
			break;
			
		case 1350:
			scores = new float[]{3372, 7196, 10316, 13420, 16843};
			break;
			
		case 1356:
			scores = new float[]{4115, 7456, 10518, 13675, 17045};
			break;
			
		case 1362:
			scores = new float[]{4959, 7721, 10595, 13955, 17017};
			break;
			
		case 1368:
			scores = new float[]{4992, 7613, 10546, 13340, 16303};
			break;
			
		case 1374:
			scores = new float[]{3861, 6850, 9391, 11826, 14523};
			break;
			
		case 1380:
			scores = new float[]{4613, 8742, 12985, 17110, 21244};
			break;
			
		case 1386:
			scores = new float[]{3547, 6263, 8972, 11836, 15053};
			break;
			
		case 1392:
			scores = new float[]{5084, 8088, 11071, 13732, 16847};
			break;
			
		case 1398:
			scores = new float[]{5688, 9313, 12615, 16206, 20113};
			break;
			
		case 1404:
			scores = new float[]{3832, 7355, 11260, 15345, 18691};
			break;
			
		case 1410:
			scores = new float[]{5116, 7484, 10205, 12518, 15024};
			break;
			
		case 1416:
			scores = new float[]{5513, 8998, 12393, 15304, 18193};
			break;
			
		case 1422:
			scores = new float[]{3366, 5916, 8584, 11522, 14422};
			break;
			
		case 1428:
			scores = new float[]{4624, 10463, 15344, 20388, 24680};
			break;
			
		case 1434:
			scores = new float[]{3373, 6289, 8623, 10819, 13544};
			break;
			
		case 1440:
			scores = new float[]{4409, 7279, 10524, 13768, 16645};
			break;
			
		case 1446:
			scores = new float[]{4647, 7355, 10442, 12875, 16362};
			break;
			
		case 1452:
			scores = new float[]{4286, 8573, 12431, 15529, 18924};
			break;
			
		case 1458:
			scores = new float[]{2823, 6352, 10090, 13412, 16855};
			break;
			
		case 1464:
			scores = new float[]{4027, 7738, 10804, 13818, 16821};
			break;
			
		case 1470:
			scores = new float[]{3205, 5791, 8423, 10976, 13953};
			break;
			
		case 1476:
			scores = new float[]{4323, 6712, 9280, 11844, 14460};
			break;
			
		case 1482:
			scores = new float[]{3826, 7288, 9669, 12449, 15345};
			break;
			
		case 1488:
			scores = new float[]{3534, 6914, 10367, 14243, 17619};
			break;
			
		case 1512:
			// 10778 is this row's value at index 0. The five numbers in a row are independent
			// literals, so changing one affects only that key and that index.
			scores = new float[]{10778, 17617, 20514, 24417, 27566};
			break;
			
		case 1518:
			scores = new float[]{4583, 7833, 11728, 14616, 17066};
			break;
			
		case 1542:
			scores = new float[]{7028, 9171, 10996, 13104, 14889};
			break;
			
		case 1548:
			scores = new float[]{5035, 6885, 9422, 11199, 13340};
			break;
			
		case 1554:
			scores = new float[]{9436, 11999, 14341, 17404, 19779};
			break;
			
		case 1560:
			scores = new float[]{5442, 11442, 17293, 25298, 29482};
			break;
			
		case 1566:
			scores = new float[]{4186, 7737, 11707, 15527, 18564};
			break;
			
		case 1572:
			scores = new float[]{4999, 6930, 9190, 11426, 14410};
			break;
			
		case 1584:
			scores = new float[]{8122, 10320, 13290, 15903, 18453};
			break;
			
		case 1590:
			scores = new float[]{4448, 7036, 9900, 12488, 15354};
			break;
			
		case 1596:
			scores = new float[]{4408, 7540, 10308, 13163, 16403};
			break;
			
		case 1602:
			scores = new float[]{4690, 6899, 8925, 11443, 13516};
			break;
			
		case 1608:
			scores = new float[]{4329, 7222, 9459, 12101, 14729};
			break;
			
		case 1614:
			scores = new float[]{6384, 8881, 11185, 13718, 16679};
			break;
			
		case 1620:
			scores = new float[]{6519, 11733, 16360, 21507, 26003};
			break;
			
		case 1626:
			scores = new float[]{6862, 9545, 12256, 15287, 18073};
			break;
			
		case 1638:
			scores = new float[]{8874, 11592, 14216, 17015, 19581};
			break;
			
		case 1644:
			scores = new float[]{5314, 9583, 13561, 16978, 21445};
			break;
			
		case 1650:
			scores = new float[]{7693, 14899, 20459, 26180, 32203};
			break;
			
		case 1656:
			scores = new float[]{7402, 9648, 11558, 14369, 16338};
			break;
			
		case 1668:
			scores = new float[]{8453, 10861, 13428, 15579, 18406};
			break;
			
		case 1674:
			scores = new float[]{6609, 8541, 12326, 16309, 18475};
			break;
			
		case 1680:
			scores = new float[]{6256, 8351, 10192, 12387, 14455};
			break;
			
		case 1686:
			scores = new float[]{5458, 7603, 9617, 11408, 13385};
			break;
			
		case 1692:
			scores = new float[]{1754, 4146, 5659, 8134, 9699};
			break;
			
		case 1698:
			scores = new float[]{5679, 7417, 9464, 11567, 13601};
			break;
			
		case 1704:
			scores = new float[]{5495, 9294, 12062, 16046, 19643};
			break;
			
		case 1716:
			scores = new float[]{3541, 6080, 8444, 10846, 13648};
			break;
			
		case 1722:
			scores = new float[]{8164, 10345, 12353, 13800, 15739};
			break;
			
		case 1728:
			scores = new float[]{5858, 8566, 13777, 18394, 21424};
			break;
			
		case 1734:
			scores = new float[]{3490, 6672, 9732, 13540, 16910};
			break;
			
		case 1740:
			scores = new float[]{5016, 7994, 10648, 16504, 20169};
			break;
			
		// There is no separate label for 1752 between 1740 and 1758, because that key already
		// shares the 6 case near the top. Adding case 1752 here as well would be a duplicate label
		// and would fail to compile.
		case 1758:
			scores = new float[]{6964, 9240, 11306, 13900, 16041};
			break;
			
		case 1764:
			scores = new float[]{6663, 9236, 12283, 14668, 17827};
			break;
			
		case 1794:
			// The key before this one is 1764, so 1770 through 1788 in steps of 6 have no case,
			// and getScores returns null for each of them.
			scores = new float[]{5595, 7765, 10493, 14348, 17334};
			break;
			
		case 1800:
			scores = new float[]{5374, 7270, 8686, 10634, 12446};
			break;
			
		case 1824:
			scores = new float[]{5914, 8452, 12211, 15657, 19561};
			break;
			
		case 1830:
			scores = new float[]{8210, 10526, 13087, 15458, 18327};
			break;
			
		case 1836:
			scores = new float[]{3735, 5784, 7942, 10226, 12190};
			break;
			
		case 1848:
			scores = new float[]{4627, 9157, 13245, 16008, 18384};
			break;
			
		case 1860:
			scores = new float[]{8454, 11214, 15250, 17830, 20342};
			break;
			
		case 1866:
			scores = new float[]{9662, 11959, 14245, 16489, 18358};
			break;
			
		case 1878:
			scores = new float[]{7859, 9800, 11864, 14432, 16233};
			break;
			
		case 1890:
			// getScores(1890) returns {10665, 17613, 23233, 29005, 34851}; its index 0 value
			// already exceeds the index 4 value of many other rows, such as 10447 for key 0.
			scores = new float[]{10665, 17613, 23233, 29005, 34851};
			break;
			
		case 1896:
			scores = new float[]{8367, 10496, 12798, 15382, 17390};
			break;
			
		case 1902:
			scores = new float[]{5807, 10165, 15471, 20669, 25567};
			break;
			
		case 1920:
			scores = new float[]{5312, 8263, 10812, 14234, 17658};
			break;
			
		case 1926:
			scores = new float[]{6007, 13545, 18500, 23602, 29735};
			break;
			
		case 1932:
			scores = new float[]{5584, 9308, 12485, 14875, 17435};
			break;
			
		case 1938:
			scores = new float[]{8779, 11137, 13183, 15420, 18064};
			break;
			
		case 1944:
			scores = new float[]{5560, 11081, 13468, 16413, 19594};
			break;
			
		case 1950:
			scores = new float[]{7466, 9372, 11451, 13536, 15605};
			break;
			
		case 1962:
			scores = new float[]{8954, 11319, 13740, 15776, 17699};
			break;
			
		case 1974:
			scores = new float[]{5594, 7473, 10489, 12466, 15319};
			break;
			
		case 1986:
			scores = new float[]{3504, 5981, 8187, 11216, 13266};
			break;
			
		case 1992:
			scores = new float[]{4226, 7374, 9666, 12303, 16489};
			break;
			
		case 2004:
			scores = new float[]{5812, 8345, 10722, 12926, 15361};
			break;
			
		case 2010:
			scores = new float[]{6903, 8598, 10402, 12277, 14744};
			break;
			
		case 2016:
			scores = new float[]{4505, 7567, 10698, 13536, 16427};
			break;
			
		case 2022:
			scores = new float[]{6969, 10413, 12698, 15592, 17509};
			break;
			
		case 2028:
			scores = new float[]{7738, 10659, 13625, 16404, 18603};
			break;
			
		case 2040:
			scores = new float[]{7706, 10191, 12717, 15352, 18414};
			break;
			
		case 2046:
			scores = new float[]{2712, 5593, 7942, 10209, 12622};
			break;
			
		case 2052:
			scores = new float[]{6777, 11533, 14843, 18735, 24122};
			break;
			
		case 2058:
			scores = new float[]{4155, 6073, 8352, 11224, 13336};
			break;
			
		case 2064:
			scores = new float[]{5171, 7715, 10244, 12179, 14463};
			break;
			
		case 2070:
			scores = new float[]{6912, 9609, 12206, 14541, 17490};
			break;
			
		case 2076:
			scores = new float[]{8989, 11475, 13702, 15888, 18337};
			break;
			
		case 2082:
			scores = new float[]{7677, 10660, 13335, 16498, 18700};
			break;
			
		case 2088:
			scores = new float[]{6501, 8820, 11307, 13269, 15684};
			break;
			
		case 2094:
			scores = new float[]{6902, 9036, 11215, 13536, 15720};
			break;
			
		case 2100:
			scores = new float[]{8063, 9750, 12247, 14343, 16388};
			break;
			
		case 2112:
			scores = new float[]{7572, 12889, 17635, 21650, 25479};
			break;
			
		case 2130:
			scores = new float[]{7753, 9550, 12529, 14381, 16604};
			break;
			
		case 2136:
			scores = new float[]{5456, 8442, 11258, 13400, 17011};
			break;
			
		case 2142:
			scores = new float[]{2873, 6487, 8619, 11614, 14261};
			break;
			
		case 2148:
			scores = new float[]{4622, 6581, 9243, 11304, 13558};
			break;
			
		case 2154:
			scores = new float[]{7922, 10553, 13121, 15674, 17636};
			break;
		
		case 2178:
			// The key before this one is 2154, so 2160, 2166 and 2172 match no label and yield
			// null.
			scores = new float[]{5699, 7777, 9558, 11525, 13592};
			break;
			
		case 2184:
			scores = new float[]{5098, 7134, 8904, 11253, 13393};
			break;
			
		case 2196:
			scores = new float[]{5517, 8500, 10416, 12536, 15394};
			break;
			
		case 2226:
			// The key before this one is 2196, so keys 2202 through 2220 in steps of 6 miss the
			// switch and return null.
			scores = new float[]{7373, 10351, 12188, 14438, 17684};
			break;
			
		case 2232:
			scores = new float[]{6541, 8128, 10115, 12281, 15377};
			break;
			
		case 2238:
			scores = new float[]{3726, 6820, 9233, 13275, 15806};
			break;
			
		case 2244:
			scores = new float[]{5633, 8562, 12689, 16644, 19667};
			break;
			
		case 2250:
			scores = new float[]{6370, 12158, 17605, 22719, 28860};
			break;
			
		case 2262:
			scores = new float[]{5502, 7618, 9691, 12591, 14655};
			break;
			
		case 2268:
			scores = new float[]{3842, 6324, 8375, 10857, 13456};
			break;
			
		case 2280:
			scores = new float[]{2913, 5151, 7134, 9749, 11744};
			break;
			
		case 2292:
			scores = new float[]{3880, 8314, 13414, 17961, 22582};
			break;
			
		case 2310:
			scores = new float[]{5946, 7680, 9818, 11717, 13735};
			break;
			
		case 2316:
			scores = new float[]{7440, 9194, 11454, 14310, 16758};
			break;
			
		case 2322:
			scores = new float[]{5459, 7724, 9711, 11697, 13500};
			break;
			
		case 2334:
			scores = new float[]{4962, 7130, 9192, 11447, 13549};
			break;
			
		case 2340:
			scores = new float[]{2526, 4497, 6412, 8283, 10334};
			break;
			
		case 2346:
			scores = new float[]{7420, 9271, 11179, 13371, 16559};
			break;
			
		case 2352:
			scores = new float[]{6262, 10314, 13282, 16015, 18723};
			break;
			
		case 2358:
			scores = new float[]{3711, 5662, 7863, 10233, 12336};
			break;
			
		case 2364:
			scores = new float[]{5099, 6969, 8939, 10973, 13274};
			break;
			
		case 2370:
			scores = new float[]{6269, 9892, 12241, 14742, 16676};
			break;
			
		case 2376:
			scores = new float[]{5194, 7292, 9393, 11378, 13332};
			break;
			
		case 2382:
			scores = new float[]{8314, 10217, 12286, 14519, 16720};
			break;
			
		case 2394:
			// 2394 is the highest label. getScores(2394) returns {6438, 9796, 13026, 15490,
			// 18153}, and any larger key, such as 2400, returns null.
			scores = new float[]{6438, 9796, 13026, 15490, 18153};
			break;
			
		}
		
		// Returns either the array built by the matched case or null. Nothing is cached between
		// calls, so repeating a call with the same key allocates a new array each time.
		return scores;
	}
}
