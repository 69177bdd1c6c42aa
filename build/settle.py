#!/usr/bin/env python3
"""Rewrites build/left-out.txt to leave out only what does not compile yet.

Compiles the whole tree, drops each file that has an error, and compiles the rest again, until
what is left compiles clean; each file left out is listed with its first error. Needs one
`mvn generate-sources` first.   build/settle.py [BUILD_DIR]
"""
import os, re, subprocess, sys, tempfile

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
B = sys.argv[1] if len(sys.argv) > 1 else 'target'
ROOT = 'src/main/java'
cp = B + '/classes:' + open(B + '/classpath.txt').read().strip()
gen = [os.path.join(d, f) for d, _, fs in os.walk(B + '/generated-sources/r') for f in fs if f.endswith('.java')]
files = sorted(os.path.join(d, f) for d, _, fs in os.walk(ROOT) for f in fs if f.endswith('.java'))
ERR = re.compile(r'^(\S+\.java):(\d+): error: (.*)$')
out, why = set(), {}
while True:
    todo = [f for f in files if f not in out]
    with tempfile.TemporaryDirectory() as tmp:
        open(tmp + '/files', 'w').write('\n'.join(todo + gen))
        r = subprocess.run(['javac', '-J-Xmx3g', '-nowarn', '-encoding', 'UTF-8', '--release', '17', '-Xmaxerrs', '1000000',
                            '-XDshould-stop.ifError=FLOW', '-implicit:none', '-sourcepath', '', '-cp', cp,
                            '-d', tmp + '/c', '@' + tmp + '/files'], capture_output=True, text=True)
    bad = {}
    lines = r.stderr.splitlines()
    for i, l in enumerate(lines):
        m = ERR.match(l)
        if m and m.group(1) not in bad:
            msg = m.group(3)
            if msg.startswith('cannot find symbol') and i + 3 < len(lines) and 'symbol:' in lines[i + 3]:
                msg += ': ' + lines[i + 3].strip()[len('symbol:'):].strip()
            bad[m.group(1)] = msg
    bad = {f: m for f, m in bad.items() if f in todo}
    print(f'{len(todo)} in, {len(bad)} with errors', file=sys.stderr)
    if not bad:
        if r.returncode != 0:
            sys.exit(r.stderr[-3000:])
        break
    for f, m in bad.items():
        out.add(f)
        why[f] = m
head = [l for l in open('build/left-out.txt') if l.startswith('#')] if os.path.exists('build/left-out.txt') else []
with open('build/left-out.txt', 'w') as fh:
    fh.writelines(head)
    for f in sorted(out):
        fh.write(f'{f}  # {why[f]}\n')
print(f'{len(files) - len(out)} of {len(files)} files compile; {len(out)} left out')
